/*
 * Gives every Robolectric test one ApiServer, started once per JVM from the data file, and points
 * the app at it through the api.base_url system property. Each test's startServer runs first and
 * sets that property again, so a serverFails call in one test never carries into the next. The
 * helpers drive activities, read views and query the same server directly through ApiClient's
 * Retrofit interface. waitFor is the loop the other helpers build on: it drains the main looper so
 * callbacks posted by network threads run before any assertion. loggedInUser registers a fresh
 * mobile and writes the user id into Session, which the screens then read.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.SplashActivity;
import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Model.Register.RegisterModel;
import com.calvolix.rose_matka.Model.Register.RegisterRequest;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the server stand-in on loopback, which the app reaches
 * through the api.base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server serves every test class in the JVM; null until the first startServer.
     */
    private static String baseUrl;
    /**
     * Seeds the mobile counter from the clock's nanoseconds modulo 100000, so each run starts at a
     * different point; e.g. a seed of 42 makes the first newMobile "9800000043".
     */
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 100000));

    /**
     * A new Session over the Robolectric application for each test; the helpers write the user id
     * and login flag into it and read stored settings from it.
     */
    protected Session session;

    @Before
    public void startServer() {
        if (baseUrl == null) {
            baseUrl = new ApiServer(Paths.get("stubs/server/data.json")).start();
        }
        // Set on every test, which also undoes an earlier test's serverFails.
        System.setProperty("api.base_url", baseUrl);
        session = new Session(RuntimeEnvironment.getApplication());
    }

    /** From here on in this test every request meets HTTP 404, as from a server that fails. */
    protected static void serverFails() {
        // Adds a path segment before every endpoint, and the server has no route under it; this
        // lasts until the next startServer in the same test.
        System.setProperty("api.base_url", baseUrl + "missing/");
    }

    protected static ApiInterface api() {
        // Builds a new proxy on each call; tests use it to set up and check server state without
        // going through a screen.
        return ApiClient.getRetrofit().create(ApiInterface.class);
    }

    /** Runs the main looper until the condition holds, as replies arrive on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The ten-second budget is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Checked before each idle, so a condition that never holds fails with this label
            // after about 10 s.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets network threads deliver before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted by the same callback that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String newMobile() {
        // "98" plus the counter zero-padded to eight digits gives ten digits; counter 123456 gives
        // "9800123456".
        return String.format("98%08d", MOBILES.incrementAndGet());
    }

    /** The settings the splash screen stores, as at every start. */
    protected void loadSettings() {
        // setup runs create, start and resume, which sends the splash's settings request.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A non-null minimum deposit marks that the settings reply has been stored.
        waitFor("settings", () -> session.getMinimumdeposit() != null);
        splash.destroy();
    }

    /** The screen the splash opens once it has stored the settings and its delay has passed. */
    protected Activity afterSplash(Activity splash) {
        waitFor("settings", () -> session.getMinimumdeposit() != null);
        // Settings are awaited first; then two seconds of looper time let the splash's delayed
        // step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("splash stays", splash.isFinishing());
        return next(splash);
    }

    /** A registered, logged-in user holding the given balance; returns the user id. */
    protected String loggedInUser(int balance) throws Exception {
        String mobile = newMobile();
        // A fresh mobile on every call gives a new user each time.
        RegisterModel reg = api().regUs(new RegisterRequest("register", "YOUR_API_KEY", "Test User", mobile,
                "secret", "", "1234", "")).execute().body();
        String userId = reg.getData().getUserId();
        // Credits the balance through the server's pluscoin request; when balance is 0 no request
        // is made.
        if (balance > 0) {
            api().sendWithdrawal(new TransRequest("pluscoin", "YOUR_APP_KEY", userId, String.valueOf(balance), "test", "TEST-PAYMENT"))
                    .execute();
        }
        // With the id and lgn "YES" set, screens built afterwards act for this user without a
        // login screen.
        session.setUserId(userId);
        session.setLgn("YES");
        return userId;
    }

    protected static String balanceOf(String userId) throws Exception {
        // Reads the coin figure from the server, not from a screen, as a string such as "1000".
        return api().getProfile(new ProfileRequest("getUserProfile", "YOUR_API_KEY", userId)).execute().body().getData().getCoin();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity the given one started last, created and shown. */
    protected static Activity next(Activity from) {
        // Robolectric removes the returned intent from the shadow's record of started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        // performClick runs the listener at once; the idle that follows runs what it posted, but
        // network replies still need waitFor.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen of the logged-in user, once its profile shows the given balance. */
    protected static MainActivity startMain(String balance) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Exact string match, so the wait ends only when the profile reply writes exactly this
        // text, e.g. "1000".
        waitFor("profile", () -> balance.equals(text(main, R.id.balance)));
        return main;
    }

    /** The rows of the screen's recyclerview once its reply has set the adapter, each bound as shown. */
    protected static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter is set only by the reply, so its presence marks the list as loaded.
        waitFor("list", () -> list.getAdapter() != null);
        List<View> rows = new ArrayList<>();
        // Binds every item, including those that would sit off screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(row(list, i));
        }
        return rows;
    }

    /** Counts from now on each whole-list refresh (notifyDataSetChanged) of the list's adapter. */
    protected static AtomicInteger refreshesOf(RecyclerView list) {
        AtomicInteger refreshes = new AtomicInteger();
        // onChanged fires for notifyDataSetChanged only; range notifications go to other callbacks
        // and are not counted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes.incrementAndGet();
            }
        });
        return refreshes;
    }

    /** The list's row at position, bound as the list shows it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is built and bound by hand, so the result does not depend on the list's size
        // or layout; the view type comes from the adapter for lists with several row kinds.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Selects the option on the screen's spinner. */
    protected static void choose(Activity activity, int spinnerId, String option) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Matches items by equals, so the adapter must hold the option strings; with no match the
        // selection stays unchanged, and with duplicates the last match wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(option)) spinner.setSelection(i);
        }
        // Idling lets the posted onItemSelected callback run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Nothing is idled here; text watchers run inside setText.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView; this overload searches inside a
        // bound row view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
