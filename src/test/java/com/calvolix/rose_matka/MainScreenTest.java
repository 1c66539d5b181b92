/*
 * Robolectric tests of the main activity for a signed-in user: the profile header, the fragment or
 * intent each entry opens, back handling, the two home market lists and their row binding, the
 * Ludo page, logout, and push messages. signIn only loads settings and creates the user, and each
 * test starts the main screen itself, so a test can change the session first. Lists are awaited
 * with waitFor, and time-driven behaviour is advanced by idling the main looper.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.calvolix.rose_matka.Adapters.AdapterDehliMarketNames;
import com.calvolix.rose_matka.Fragments.FundsFragment;
import com.calvolix.rose_matka.Fragments.HomeFragment;
import com.calvolix.rose_matka.Fragments.MpinResetFragment;
import com.calvolix.rose_matka.Fragments.MyBidFragment;
import com.calvolix.rose_matka.Fragments.MyPassbookFragment;
import com.calvolix.rose_matka.Fragments.ReferAndEarnFragment;
import com.calvolix.rose_matka.Fragments.SettingsFragment;
import com.calvolix.rose_matka.Model.DehliMarketModel.DehliMarketData;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;
import com.calvolix.rose_matka.Utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screen: header, bottom bar, drawer, home lists, logout and push messages. */
public class MainScreenTest extends AppTestBase {

    private String userId;

    @Before
    public void signIn() throws Exception {
        loadSettings();
        userId = loggedInUser(750);
    }

    /**
     * Reads the class of the fragment now in fragment_container; if no fragment is there, the call
     * throws NullPointerException and the calling test fails.
     */
    private static Class<?> shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    @Test
    public void headerShowsProfile() throws Exception {
        MainActivity main = startMain("750");
        // The expected mobile is read back through the profile call, because the test sets no
        // number of its own.
        String mob = api().getProfile(new ProfileRequest("getUserProfile", "YOUR_API_KEY", userId)).execute().body().getData().getMob();
        assertEquals("Test User", text(main, R.id.navname));
        assertEquals(mob, text(main, R.id.mobile));
        assertEquals("750", text(main, R.id.balance));
    }

    @Test
    public void entriesShowTheirFragments() {
        MainActivity main = startMain("750");
        // Each row holds a clicked id, the fragment class expected in the container, and, for
        // WebView entries, the contentSwitch value expected in the session after the click; null
        // skips that last check.
        Object[][] table = {
                {R.id.my_bids, MyBidFragment.class, null}, {R.id.passbook, MyPassbookFragment.class, null},
                {R.id.funds, FundsFragment.class, null}, {R.id.homenav, HomeFragment.class, null},
                {R.id.funds_nav, FundsFragment.class, null}, {R.id.game_history, MyBidFragment.class, null},
                {R.id.mpin, MpinResetFragment.class, null}, {R.id.passbook_nav, MyPassbookFragment.class, null},
                {R.id.refer, ReferAndEarnFragment.class, null}, {R.id.profile, SettingsFragment.class, null},
                {R.id.home, HomeFragment.class, null},
                {R.id.videos, WebViewComonFragment.class, "VIDEO"}, {R.id.game_rate, WebViewComonFragment.class, "GAMERATE"},
                {R.id.how_to_play, WebViewComonFragment.class, "GAMERULE"}, {R.id.chart, WebViewComonFragment.class, "GAMECHART"}};
        for (Object[] row : table) {
            click(main, (Integer) row[0]);
            // The resource entry name is the failure message, so a failing row is named, for
            // example my_bids.
            assertEquals(main.getResources().getResourceEntryName((Integer) row[0]), row[1], shown(main));
            if (row[2] != null) assertEquals(row[2], session.getContentSwitch());
        }
    }

    @Test
    public void backLeavesTheAppFromTheStartScreenOnly() {
        MainActivity main = startMain("750");
        click(main, R.id.my_bids);
        main.getOnBackPressedDispatcher().onBackPressed();
        // Idling lets the queued fragment change finish before shown reads the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeFragment.class, shown(main));
        assertFalse(main.isFinishing());
        // From home, the same press must finish the activity instead of changing fragments.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void entriesStartTheirIntents() throws Exception {
        MainActivity main = startMain("750");
        Object[][] table = {{R.id.support, "https://wa.me/9000000000"}, {R.id.telegram_group, "https://t.me/rosematka"},
                {R.id.whatsapp_group, "https://chat.whatsapp.com/RoseMatkaGroup"}};
        // getNextStartedActivity consumes the intent it returns, so each loop turn reads the
        // intent started by its own click.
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
        String refcode = api().getProfile(new ProfileRequest("getUserProfile", "YOUR_API_KEY", userId)).execute().body().getData().getRefcode();
        // The share text must contain newline, space, newline, then the refcode followed by a
        // space.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\n \n" + refcode + " "));
    }

    /** The home lists hold the stand-in's 4 markets and 2 Delhi markets, each row laid out. */
    private static RecyclerView homeLists(MainActivity main) {
        RecyclerView markets = main.findViewById(R.id.recyclerview);
        RecyclerView delhi = main.findViewById(R.id.dehli_recyclerview);
        // The adapters are set some time after the activity starts, so the test polls; the child
        // counts then show that every item was laid out, not just counted.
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

        // Position 2 is expected to be a market that is not running, so its click starts nothing;
        // position 0 is running, and its click opens GameCategory and stores id 101 and name Rose
        // Morning in the session.
        cardAt(markets, 2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        cardAt(markets, 0).performClick();
        assertEquals(GameCategory.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101", session.getMid());
        assertEquals("Rose Morning", session.getMarketName());
    }

    private static View cardAt(RecyclerView list, int position) {
        // Clicks go to the cardm view inside the row, not to the row itself.
        return row(list, position).findViewById(R.id.cardm);
    }

    @Test
    public void allowFlagNotOneHidesItsList() {
        // The flag is set before startMain so the activity reads 0; the main list must then be
        // hidden and get no adapter, while the Delhi list still fills.
        session.setAllowBombayGame("0");
        MainActivity main = startMain("750");
        RecyclerView delhi = main.findViewById(R.id.dehli_recyclerview);
        // Waiting on the Delhi adapter shows that loading has run, so the main list's missing
        // adapter is not just a delay.
        waitFor("delhi markets", () -> delhi.getAdapter() != null);
        RecyclerView markets = main.findViewById(R.id.recyclerview);
        assertEquals(View.GONE, markets.getVisibility());
        assertNull(markets.getAdapter());
    }

    /** A running row rebound to a closed market keeps neither its countdown nor its click. */
    @Test
    public void recycledRowsKeepNothingOfTheirOldMarket() {
        MainActivity main = startMain("750");
        RecyclerView markets = homeLists(main);
        RecyclerView delhi = main.findViewById(R.id.dehli_recyclerview);
        // A hand-made holder is bound to Delhi position 0 and then to position 1; its card must
        // then start nothing, so nothing from the first binding may remain.
        RecyclerView.ViewHolder row = delhi.getAdapter().createViewHolder(delhi, 0);
        bind(delhi, row, 0);
        bind(delhi, row, 1);
        row.itemView.findViewById(R.id.cardm).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A close time of 00:00 has passed at any later minute of the day, so this row must read
        // Time's up! and its card must not be clickable.
        DehliMarketData closedAlready = new Gson().fromJson("{\"mname\":\"Delhi Early\",\"mstarttime\":\"00:00\",\"mclosetime\":\"00:00\","
                + "\"result_time\":\"00:00\",\"marketid\":\"203\",\"mstatus\":\"1\",\"play_status\":\"1\"}", DehliMarketData.class);
        delhi.setAdapter(new AdapterDehliMarketNames(main, List.of(closedAlready)));
        View late = row(delhi, 0);
        assertEquals("Time's up!", text(late, R.id.time));
        assertFalse(late.findViewById(R.id.cardm).isClickable());

        // A running row already on screen is rebound to market 2; two seconds of looper time let
        // any countdown left from the old binding tick, and the text must still read Play When
        // Available.
        RecyclerView.ViewHolder running = markets.getChildViewHolder(markets.getChildAt(0));
        bind(markets, running, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Play When Available", text(running.itemView, R.id.time));
    }

    @Test
    public void delhiListRefreshEndsWhenHomeIsLeft() {
        MainActivity main = startMain("750");
        homeLists(main);
        // The counter is zeroed after leaving home, so only refreshes after the switch count, and
        // five seconds of looper time must add none.
        AtomicInteger refreshes = refreshesOf(main.findViewById(R.id.dehli_recyclerview));
        click(main, R.id.my_bids);
        refreshes.set(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, refreshes.get());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, position);
    }

    /** Records whether the WebView's content debugging was turned on. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Static, so the value survives from the shadow call to the assertion; nothing in this
         * class resets it.
         */
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = DebuggingWebView.class)
    public void ludoOpensItsPageWithoutRemoteDebugging() {
        MainActivity main = startMain("750");
        click(main, R.id.ludo);
        Activity ludo = next(main);
        assertTrue(ludo instanceof LudoGame);
        assertEquals("https://games-portal.example/ludo/", shadowOf((WebView) ludo.findViewById(R.id.webView)).getLastLoadedUrl());
        // This is false both when debugging was turned off and when the method was never called.
        assertFalse(DebuggingWebView.debugging);
    }

    @Test
    public void logoutClearsSessionAndReturnsThroughSplashToLogin() throws Exception {
        MainActivity main = startMain("750");
        click(main, R.id.logout);
        assertTrue(main.isFinishing());
        assertNull(session.getUserId());
        assertEquals("NO", session.getLgn());
        // afterSplash gets the activity that logout started and must end on LoginActivity.
        assertTrue(afterSplash(next(main)) instanceof LoginActivity);

        // A second user with 300 then signs in, and the home lists must fill again for that user.
        loggedInUser(300);
        homeLists(startMain("300"));
    }

    @Test
    public void pushMessagesShowDialogAndNotification() {
        startMain("750");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data message with category and message fields must appear as a dialog carrying that
        // message once the main looper runs.
        service.onMessageReceived(new RemoteMessage.Builder("x")
                .addData("category", "deposit").addData("message", "Deposit of 200 added").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deposit of 200 added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Bundle bundle = new Bundle();
        // The gcm.n keys give the RemoteMessage a notification with a title and body, which must
        // post exactly one notification that uses the notification_custom_view layout.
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
