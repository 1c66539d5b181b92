package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.CommonActivitie.GameCategory;
import com.calvolix.rose_matka.Activity.CommonActivitie.LoginActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.WebViewComonFragment;
import com.calvolix.rose_matka.Activity.ludo.LudoGame;
import com.calvolix.rose_matka.Fragments.FundsFragment;
import com.calvolix.rose_matka.Fragments.HomeFragment;
import com.calvolix.rose_matka.Fragments.MpinResetFragment;
import com.calvolix.rose_matka.Fragments.MyBidFragment;
import com.calvolix.rose_matka.Fragments.MyPassbookFragment;
import com.calvolix.rose_matka.Fragments.ReferAndEarnFragment;
import com.calvolix.rose_matka.Fragments.SettingsFragment;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;
import com.calvolix.rose_matka.Utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen (issue 3): header, bottom bar, drawer, home lists, logout and push messages. */
public class MainScreenTest extends AppTestBase {

    private String userId;

    @Before
    public void signIn() throws Exception {
        loadSettings();
        userId = loggedInUser(750);
    }

    private static Class<?> shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    @Test
    public void headerShowsProfile() throws Exception {
        MainActivity main = startMain("750");
        String mob = api().getProfile(new ProfileRequest("getUserProfile", "YOUR_API_KEY", userId)).execute().body().getData().getMob();
        assertEquals("Test User", text(main, R.id.navname));
        assertEquals(mob, text(main, R.id.mobile));
        assertEquals("750", text(main, R.id.balance));
    }

    @Test
    public void entriesShowTheirFragments() {
        MainActivity main = startMain("750");
        Object[][] table = {
                {R.id.my_bids, MyBidFragment.class, null}, {R.id.passbook, ReferAndEarnFragment.class, null},
                {R.id.funds, FundsFragment.class, null}, {R.id.homenav, HomeFragment.class, null},
                {R.id.funds_nav, FundsFragment.class, null}, {R.id.game_history, MyBidFragment.class, null},
                {R.id.mpin, MpinResetFragment.class, null}, {R.id.passbook_nav, MyPassbookFragment.class, null},
                {R.id.refer, ReferAndEarnFragment.class, null}, {R.id.profile, SettingsFragment.class, null},
                {R.id.home, HomeFragment.class, null},
                {R.id.videos, WebViewComonFragment.class, "VIDEO"}, {R.id.game_rate, WebViewComonFragment.class, "GAMERATE"},
                {R.id.how_to_play, WebViewComonFragment.class, "GAMERULE"}, {R.id.chart, WebViewComonFragment.class, "GAMECHART"}};
        for (Object[] row : table) {
            click(main, (Integer) row[0]);
            assertEquals(main.getResources().getResourceEntryName((Integer) row[0]), row[1], shown(main));
            if (row[2] != null) assertEquals(row[2], session.getContentSwitch());
        }
    }

    @Test
    public void entriesStartTheirIntents() {
        MainActivity main = startMain("750");
        Object[][] table = {{R.id.support, "https://wa.me/9000000000"}, {R.id.telegram_group, "https://t.me/rosematka"},
                {R.id.whatsapp_group, "https://chat.whatsapp.com/RoseMatkaGroup"}};
        for (Object[] row : table) {
            click(main, (Integer) row[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(row[1], intent.getDataString());
        }
        click(main, R.id.share_now);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Trust is our Quality and 100% withdrawal guarantee"));
    }

    /** The home lists hold the stand-in's 4 markets and 2 Delhi markets, each row laid out. */
    private static RecyclerView homeLists(MainActivity main) {
        RecyclerView markets = main.findViewById(R.id.recyclerview);
        RecyclerView delhi = main.findViewById(R.id.dehli_recyclerview);
        waitFor("markets", () -> markets.getAdapter() != null && delhi.getAdapter() != null);
        assertEquals(4, markets.getAdapter().getItemCount());
        assertEquals(2, delhi.getAdapter().getItemCount());
        assertEquals(4, markets.getChildCount());
        assertEquals(2, delhi.getChildCount());
        return markets;
    }

    @Test
    public void homeListsLayOutEveryMarketAndOpenOnlyRunningOnes() {
        MainActivity main = startMain("750");
        RecyclerView markets = homeLists(main);

        cardAt(markets, 2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        cardAt(markets, 0).performClick();
        assertEquals(GameCategory.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101", session.getMid());
        assertEquals("Rose Morning", session.getMarketName());
    }

    private static View cardAt(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.cardm);
    }

    @Test
    public void allowFlagNotOneHidesItsList() {
        session.setAllowBombayGame("0");
        MainActivity main = startMain("750");
        RecyclerView delhi = main.findViewById(R.id.dehli_recyclerview);
        waitFor("delhi markets", () -> delhi.getAdapter() != null);
        RecyclerView markets = main.findViewById(R.id.recyclerview);
        assertEquals(View.GONE, markets.getVisibility());
        assertNull(markets.getAdapter());
    }

    @Test
    public void ludoOpensItsPage() {
        MainActivity main = startMain("750");
        click(main, R.id.ludo);
        Activity ludo = next(main);
        assertTrue(ludo instanceof LudoGame);
        assertEquals("https://games-portal.example/ludo/", shadowOf((WebView) ludo.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsSessionAndReturnsThroughSplashToLogin() throws Exception {
        MainActivity main = startMain("750");
        click(main, R.id.logout);
        assertTrue(main.isFinishing());
        assertNull(session.getUserId());
        assertEquals("NO", session.getLgn());
        assertTrue(afterSplash(next(main)) instanceof LoginActivity);

        loggedInUser(300);
        homeLists(startMain("300"));
    }

    @Test
    public void pushMessagesShowDialogAndNotification() {
        startMain("750");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("x")
                .addData("category", "deposit").addData("message", "Deposit of 200 added").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deposit of 200 added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Result");
        bundle.putString("gcm.n.body", "Rose Morning 128-17-359");
        service.onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.notification_custom_view, notification.contentView.getLayoutId());
    }
}
