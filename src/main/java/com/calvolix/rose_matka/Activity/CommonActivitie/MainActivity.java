/*
 * Runs the signed-in main screen. onCreate builds the views and click handlers, asks for the
 * notification permission, starts Firebase, fetches the messaging token and subscribes to six
 * topics. Navigation taps swap the fragment in fragment_container, while the Telegram, WhatsApp,
 * share and support items hand off to other apps through intents. The profile request fills the
 * drawer header and balance and stores refcode, which the share item later uses. It runs at
 * creation, on every resume and after each in-app SHOW_DIALOG broadcast. The token reaches the
 * server through updateToken only after the asynchronous token fetch succeeds.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvolix.rose_matka.Fragments.FundsFragment;
import com.calvolix.rose_matka.Fragments.HomeFragment;
import com.calvolix.rose_matka.Fragments.MpinResetFragment;
import com.calvolix.rose_matka.Fragments.MyBidFragment;
import com.calvolix.rose_matka.Fragments.MyPassbookFragment;
import com.calvolix.rose_matka.Fragments.NotificationFragment;
import com.calvolix.rose_matka.Fragments.ReferAndEarnFragment;
import com.calvolix.rose_matka.Fragments.SettingsFragment;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;
import com.calvolix.rose_matka.Model.TransModel.TransModel;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the bottom bar, the side drawer and one fragment container. Every screen change after the
 * start screen goes through loadFragment, so those screens share one back stack.
 */
public class MainActivity extends AppCompatActivity {
    LinearLayout home, my_bids, passbook, funds;
    TextView balance;
    /**
     * Referral code from the last successful profile load; it stays null until then, and shareApp
     * would then append the text "null".
     */
    String refcode;
    LinearLayout support;
    LinearLayout sidenav_mybids;
    LinearLayout sidenav_fund, sidenav_logout, sidenav_mpin, sidenav_passbook, sidenav_home;
    LinearLayout sidenav_referern, sidenav_vidos, sidenav_gamerate, sidenav_gamerules, sidenav_settings;
    LinearLayout sidenav_jointele, sidenav_joinwhatsapp, sidenav_sharenow, sidenav_chart;
    FrameLayout fragmentContainer;
    Session session;
    ImageView nav;
    DrawerLayout drawerLayout;
    private static final String TAG = "FCM";
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver dialogReceiver;
    LinearLayout not_view;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initializeView();

        // The permission dialog is asynchronous, so the setup below continues without waiting for
        // the user's answer.
        checkNotificationPermission();

        // No manifest provider initializes Firebase in every host, so the app does it from its
        // resource values; a second call returns the app already made.
        FirebaseApp.initializeApp(this);

        // Generate FCM token
        generateFCMToken();

        // Subscribe to multiple topics
        List<String> topics = Arrays.asList("general", "promo", "sevenupdown","dragontiger","dehli","color");
        // Each name starts its own request, so one failing topic does not stop the others.
        subscribeToMultipleTopics(topics);

        // MyFirebaseMessagingService broadcasts SHOW_DIALOG for a deposit while this screen runs.
        dialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread, so the dialog can be shown directly; the profile is
                // then reloaded so the balance reflects the deposit.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Deposit")
                        .setMessage(intent.getStringExtra("message"))
                        .setPositiveButton("OK", null)
                        .show();
                getProfile();
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app; the registration
        // stays active until onDestroy.
        ContextCompat.registerReceiver(this, dialogReceiver, new IntentFilter("SHOW_DIALOG"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate: unregistering a receiver that is not
        // registered throws IllegalArgumentException, and leaving it registered would leak this
        // activity.
        unregisterReceiver(dialogReceiver);
        super.onDestroy();
    }

    private void checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
        // versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Asks only while the permission is not yet granted, so launches after a grant
                // skip the dialog.
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    private void subscribeToMultipleTopics(List<String> topics) {
        for (String topic : topics) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(task -> {
                        // The lambda captures each loop value, so the log names the topic that
                        // this particular task belongs to.
                        if (task.isSuccessful()) {
                            Log.d("Subscribe", "Subscribed to topic: " + topic);
                        } else {
                            Log.e("Subscribe", "Failed to subscribe to topic: " + topic, task.getException());
                        }
                    });
        }
    }



    private void generateFCMToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // The listener runs on the main thread after the token task ends; only a
                        // successful result is sent to the server, and a failure is just logged.
                        if (task.isSuccessful()) {
                            String token = task.getResult();
                            Log.d(TAG, "FCM Token: " + token);
                            updateToken(token);
                        } else {
                            Log.e(TAG, "Fetching FCM token failed", task.getException());
                        }
                    }
                });
    }

    private void initializeView() {
        // Session is created first because several click handlers and getProfile read it.
        session = new Session(this);
        my_bids = findViewById(R.id.my_bids);
        passbook = findViewById(R.id.passbook);
        home = findViewById(R.id.homenav);
        funds = findViewById(R.id.funds);
        support = findViewById(R.id.support);
        nav = findViewById(R.id.nav);
        drawerLayout = findViewById(R.id.drawer);
        balance = findViewById(R.id.balance);
        sidenav_fund = findViewById(R.id.funds_nav);
        sidenav_logout = findViewById(R.id.logout);
        sidenav_mybids = findViewById(R.id.game_history);
        sidenav_mpin = findViewById(R.id.mpin);
        sidenav_passbook = findViewById(R.id.passbook_nav);
        sidenav_referern = findViewById(R.id.refer);
        sidenav_vidos = findViewById(R.id.videos);
        sidenav_gamerate = findViewById(R.id.game_rate);
        sidenav_gamerules = findViewById(R.id.how_to_play);
        sidenav_settings = findViewById(R.id.profile);
        sidenav_jointele = findViewById(R.id.telegram_group);
        sidenav_joinwhatsapp = findViewById(R.id.whatsapp_group);
        sidenav_sharenow = findViewById(R.id.share_now);
        sidenav_chart = findViewById(R.id.chart);
        sidenav_home = findViewById(R.id.home);

        not_view = findViewById(R.id.not_view);
        // Unlike the drawer items, this handler does not call checkDrawer.
        not_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new NotificationFragment());
            }
        });



        sidenav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new HomeFragment and pushes a back-stack entry, even when Home
                // is already shown.
                loadFragment(new HomeFragment());
                checkDrawer();
            }
        });

        sidenav_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new FundsFragment());
                checkDrawer();
            }
        });

        sidenav_mybids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new MyBidFragment());
                checkDrawer();
            }
        });

        sidenav_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new MpinResetFragment());
                checkDrawer();
            }
        });

        sidenav_passbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new MyPassbookFragment());
                checkDrawer();
            }
        });

        sidenav_referern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new ReferAndEarnFragment());
                checkDrawer();
            }
        });

        sidenav_vidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewComonFragment receives no arguments; the key stored in the Session just
                // before creating it is the only thing that differs among these four items, so it
                // must be set first.
                session.setContentSwitch("VIDEO");
                loadFragment(new WebViewComonFragment());
                checkDrawer();
            }
        });

        sidenav_gamerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setContentSwitch("GAMERATE");
                loadFragment(new WebViewComonFragment());
                checkDrawer();
            }
        });

        sidenav_gamerules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setContentSwitch("GAMERULE");
                loadFragment(new WebViewComonFragment());
                checkDrawer();
            }
        });

        sidenav_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setContentSwitch("GAMECHART");
                loadFragment(new WebViewComonFragment());
                checkDrawer();
            }
        });

        sidenav_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new SettingsFragment());
                checkDrawer();
            }
        });

        sidenav_jointele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Telegram group name from the Session is appended to the t.me link;
                // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"+session.getTeleGroup()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                checkDrawer();
            }
        });


        sidenav_joinwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://chat.whatsapp.com/"+session.getWhatsapGrp()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without this catch, a missing handler for the chat link would throw
                // ActivityNotFoundException out of the click.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "WhatsApp is not installed on your device.", Toast.LENGTH_SHORT).show();
                }
                checkDrawer();
            }
        });

        sidenav_sharenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the referral code from the last profile load.
                shareApp(refcode);
                checkDrawer();
            }
        });

        sidenav_logout.setOnClickListener(view -> {
            // Does not call checkDrawer, because logoutData finishes this activity.
            logoutData();
        });

        // The request is asynchronous, so the header fills in later, after the start fragment has
        // been set below.
        getProfile();

        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        fragmentContainer = findViewById(R.id.fragment_container);
        // The start screen is not put on the back stack, so Back from it leaves the app.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();

        // Bottom-bar taps go through loadFragment like the drawer items but leave the drawer as it
        // is.
        my_bids.setOnClickListener(view -> {
            loadFragment(new MyBidFragment());
        });
        passbook.setOnClickListener(view -> {
            loadFragment(new MyPassbookFragment());
        });
        home.setOnClickListener(view -> {
            loadFragment(new HomeFragment());
        });
        funds.setOnClickListener(view -> {
            loadFragment(new FundsFragment());
        });

        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The support number from the Session becomes a wa.me chat link.
                openWhatsAppChat(session.getWhtsap());
            }
        });

    }

    /**
     * replace removes the current fragment from the container, and addToBackStack(null) lets Back
     * undo the transaction and restore the previous screen. commit is asynchronous, so the swap
     * happens on a later main-thread pass.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Toggles rather than only closing: after a drawer item is tapped the drawer is open, so this
     * closes it, but if the drawer is already closed it opens it.
     */
    public void checkDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }


    /**
     * resetData clears the settings too, so the Splash screen is started, as on a fresh install: it
     * stores them again and opens Login. This activity is finished, so Back cannot return to the
     * signed-in screens.
     */
    public void logoutData() {

        // resetData runs before setLgn, so the "NO" login flag is what remains stored afterwards.
        session.resetData();
        session.setLgn("NO");
        startActivity(new Intent(MainActivity.this, SplashActivity.class));
        // Without finish(), this screen would stay below the Splash and Login screens.
        finish();
    }


    public void getProfile() {

        // Asynchronous; on success the drawer header, balance and refcode change together in the
        // callback.
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData data) {

                // Update UI with data
                TextView navname, mobile;
                // The header views are looked up on every success because they are not kept in
                // fields.
                navname = findViewById(R.id.navname);
                mobile = findViewById(R.id.mobile);

                navname.setText(data.getName());
                mobile.setText(data.getMob());
                // The coin value is shown exactly as received, with no formatting.
                balance.setText(data.getCoin());
                refcode = data.getRefcode();

                // Name and mobile are also kept in the Session so they outlast this activity.
                session.setUname(data.getName());
                session.setMob(data.getMob());

            }

            // The helper's error text is shown as a long toast; the header keeps its previous
            // values.
            @Override
            public void onFailure(String error) {
                // Handle failure
                Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });

    }





    public void shareApp(String invitecode) {

        // labelRes is the resource id of the app label, used here as the share subject.
        int stringId = getApplicationInfo().labelRes;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
        // Example: with code AB12 the text is the bonus sentence, a blank line, then AB12 followed
        // by the download link.
        String sAux = "Use my Referral code to get bonus" + "\n \n" + invitecode;
        sAux = sAux + " https://downloads.example/playgame/play.apk";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        // createChooser makes the system list share targets every time, titled "Share link:".
        MainActivity.this.startActivity(Intent.createChooser(i, "Share link:"));
    }


    private void openWhatsAppChat(String phoneNumber) {
        // If no app handles the link, startActivity throws ActivityNotFoundException, which the
        // catch below turns into a toast.
        try {
            String url = "https://wa.me/" + phoneNumber;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // On Android 11 and later resolveActivity can return null when package visibility
            // hides the handler, so null here does not prove that nothing can open the link.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // WhatsApp is installed and intent can be resolved
                startActivity(intent);
            } else {
                // Intent can't be resolved: try opening the same link anyway
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Show a toast as feedback to the user
            Toast.makeText(this, "Unable to open WhatsApp chat.", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateToken(String fcm_token) {
        // Built with the "updateToken" action and the stored user id; a fresh token fetch and send
        // happens on every onCreate.
        ProfileRequest request = new ProfileRequest("updateToken", "YOUR_API_KEY", session.getUserId(), fcm_token);

        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<TransModel> call = apiInterface.getTrans(request);

        // Both callbacks are empty, so neither the server reply nor a network failure is acted on.
        call.enqueue(new Callback<TransModel>() {
            @Override
            public void onResponse(Call<TransModel> call, Response<TransModel> response) {

            }

            @Override
            public void onFailure(Call<TransModel> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        // onResume follows onCreate on first start, so the profile is requested again then, and
        // again each time the activity returns to the foreground.
        getProfile();
        super.onResume();
    }
}
