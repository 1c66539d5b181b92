/*
 * Robolectric tests of signing in: registration and login reaching the main screen, refusals for a
 * wrong password, a taken mobile or empty fields, and the forgot-password screen. Every test loads
 * settings first. confirm presses the positive button of the latest dialog and runs the looper, so
 * the activity that button starts can be read with next.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolix.rose_matka.Activity.CommonActivitie.ForgotActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.LoginActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.RegisterActivity;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    @Before
    public void settings() {
        loadSettings();
    }

    /** Fills the login form, submits it and waits for the server's answer. */
    private static void logIn(Activity login, String mobile, String password) {
        // Resetting first lets the wait below end on this reply, not on a dialog or toast left
        // from an earlier step.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        click(login, R.id.submit);
        // A success is answered by a dialog and a refusal by a toast, so either one ends the wait.
        waitFor("login reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the button posted, such as starting the next activity, before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerThenLogOutAndLogInReachesMainScreen() {
        // Registration refuses a mobile that is already taken, as a later test shows, so a new
        // number is used.
        String mobile = newMobile();
        Activity register = next(clickOn(start(LoginActivity.class), R.id.create));
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.name, "Asha");
        type(register, R.id.mobile, mobile);
        type(register, R.id.password, "rose123");
        type(register, R.id.mpin, "4321");
        click(register, R.id.submit);
        waitFor("welcome", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();
        MainActivity main = (MainActivity) next(register);
        // The header name is filled after the activity starts, so the test waits until it reads
        // Asha.
        waitFor("profile", () -> "Asha".equals(((TextView) main.findViewById(R.id.navname)).getText().toString()));

        click(main, R.id.logout);
        assertNull(session.getUserId());
        Activity login = afterSplash(next(main));
        assertTrue(login instanceof LoginActivity);
        // The create entry still opens registration from the login screen reached after logout;
        // clickOn returns that same login screen, so it is reused below.
        assertTrue(next(clickOn(login, R.id.create)) instanceof RegisterActivity);

        logIn(login, mobile, "rose123");
        assertEquals("Welcome Back Asha", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("YES", session.getLgn());
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginStays() throws Exception {
        String userId = loggedInUser(0);
        session.setLgn("NO");
        String mobile = api().getProfile(new ProfileRequest("getUserProfile", "YOUR_API_KEY", userId)).execute().body().getData().getMob();
        Activity login = start(LoginActivity.class);

        logIn(login, mobile, "wrong");

        // A refusal is a toast only: no dialog, no started activity, and the login screen stays
        // open.
        assertEquals("Invalid mobile or password", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginFormErrorsSendNothing() {
        Activity login = start(LoginActivity.class);
        click(login, R.id.submit);
        // Fields are checked in order: with both empty only the mobile error is expected, and
        // typing a ten-digit mobile moves the error to the password.
        assertEquals("Please Fill Correct Mobile Number", ((EditText) login.findViewById(R.id.mobile)).getError().toString());

        type(login, R.id.mobile, "9800000000");
        click(login, R.id.submit);
        assertEquals("Please Fill Correct Password", ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerRefusesMissingMpinAndAMobileAlreadyTaken() throws Exception {
        Activity register = start(RegisterActivity.class);
        type(register, R.id.name, "Ravi");
        type(register, R.id.mobile, newMobile());
        type(register, R.id.password, "pw");
        click(register, R.id.submit);
        // A missing M-PIN stops the form before any request; with a four-digit M-PIN and a mobile
        // that is already registered, the server's refusal must come as a toast.
        assertEquals("Please Fill M-PIN 4 Digit Only", ((EditText) register.findViewById(R.id.mpin)).getError().toString());

        String userId = loggedInUser(0);
        String taken = api().getProfile(new ProfileRequest("getUserProfile", "YOUR_API_KEY", userId)).execute().body().getData().getMob();
        type(register, R.id.mobile, taken);
        type(register, R.id.mpin, "1111");
        click(register, R.id.submit);
        waitFor("refusal", () -> ShadowToast.getLatestToast() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgotOpensForgotScreenWhoseDialogLeadsBackToLogin() {
        Activity forgot = next(clickOn(start(LoginActivity.class), R.id.forgot));
        assertTrue(forgot instanceof ForgotActivity);
        View content = (View) forgot.findViewById(R.id.mobile).getParent();
        // The expected left padding is Math.round(24 * density), for example 36 pixels at density
        // 1.5.
        assertEquals(Math.round(24 * forgot.getResources().getDisplayMetrics().density), content.getPaddingLeft());

        // Submitting with no mobile typed still shows the Password Requested dialog, and its
        // button leads back to LoginActivity.
        click(forgot, R.id.submit);
        assertEquals("Password Requested", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        assertTrue(next(forgot) instanceof LoginActivity);
    }

    /**
     * Clicks and returns the same activity, so the click can be wrapped in next().
     */
    private static Activity clickOn(Activity activity, int id) {
        click(activity, id);
        return activity;
    }
}
