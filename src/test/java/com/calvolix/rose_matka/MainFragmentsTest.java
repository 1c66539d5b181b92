/*
 * Robolectric tests that drive the main screen's entries and check what each opened fragment
 * shows: the M-PIN reset form, the refer code and its share intent, stored settings and the
 * notice, WebView content, and passbook rows. signIn runs before every test, loading settings and
 * starting the main activity for one signed-in user, so each click starts from that screen.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The rules of the fragments the main screen shows. */
public class MainFragmentsTest extends AppTestBase {

    /**
     * Id of the signed-in user; referShowsAndSharesRefcode parses it as a decimal integer, so it
     * must be numeric.
     */
    private String userId;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        loadSettings();
        userId = loggedInUser(750);
        main = startMain("750");
    }

    @Test
    public void mpinResetNeedsMobile() {
        click(main, R.id.mpin);
        click(main, R.id.submit);
        // An empty mobile must only mark the field with an error and raise no dialog; the second
        // submit below, with ten digits typed, is the one expected to show the confirmation.
        assertNotNull(((EditText) main.findViewById(R.id.mpin_mobile)).getError());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) main.findViewById(R.id.mpin_mobile)).setText("9800000000");
        click(main, R.id.submit);
        assertEquals("M-PIN Requested", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void referShowsAndSharesRefcode() {
        click(main, R.id.refer);
        // The expected code is RM plus the id padded to four digits: id 42 gives RM0042, while id
        // 12345 gives RM12345 because %04d only pads and never cuts.
        String refcode = String.format("RM%04d", Integer.parseInt(userId));
        waitFor("refcode", () -> refcode.equals(text(main, R.id.refcode)));
        click(main, R.id.share);
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the text, so the code is read
        // from that inner intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(refcode));
    }

    @Test
    public void settingsAndNoticeShowStoredSettings() {
        click(main, R.id.profile);
        assertEquals("Test User", text(main, R.id.user_name));
        assertEquals(session.getMob(), text(main, R.id.user_mobile));
        assertEquals("1.0", text(main, R.id.app_version));
        assertTrue(text(main, R.id.privacy_policy).startsWith("We keep your name"));

        click(main, R.id.not_view);
        assertEquals("Welcome to Rose Matka. Results are declared daily after each market closes.", text(main, R.id.notice));
    }

    @Test
    public void webEntriesLoadLinkHtmlOrChart() {
        click(main, R.id.videos);
        assertEquals("https://videos.example/rose-matka", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());

        click(main, R.id.game_rate);
        assertEquals(session.getGameRates(),
                shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        // The game rules entry shows the how-to-play setting, not the how-it-works text.
        click(main, R.id.how_to_play);
        assertTrue(shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.startsWith("<p>Single: one digit"));

        click(main, R.id.chart);
        // The chart is loaded as a URL built on the api.base_url system property, so the expected
        // value follows whatever base the run sets.
        assertEquals(System.getProperty("api.base_url") + "public/chart.php",
                shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void passbookListsTransactions() {
        click(main, R.id.passbook_nav);
        List<View> rows = rows(main);
        // This user is expected to have exactly one transaction, with an amount of 750.
        assertEquals(1, rows.size());
        assertEquals("750", text(rows.get(0), R.id.amount));
    }
}
