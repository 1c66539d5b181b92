/*
 * Robolectric tests of the withdrawal screen for a user holding 1000: a valid UPI or bank request
 * must lower the stored balance and open the withdrawal history with one Pending row, and invalid
 * input must set field errors and leave the balance unchanged. openWithdraw waits until the screen
 * shows 1000 and fills the name, because the amount checks and the remark text depend on both.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolix.rose_matka.Activity.CommonActivitie.WidthHistoryActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.Withdraw;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Withdrawal requests to UPI and to a bank account, and the checks that stop a request. */
public class WithdrawTest extends AppTestBase {

    private String userId;
    private Withdraw screen;

    @Before
    public void openWithdraw() throws Exception {
        loadSettings();
        userId = loggedInUser(1000);
        screen = start(Withdraw.class);
        TextView balance = screen.findViewById(R.id.amount);
        // Waiting for 1000 makes the balance check run against the loaded amount; the last test
        // shows that a balance which has not loaded is treated as 0.
        waitFor("balance", () -> balance.getText().toString().equals("1000"));
        type(screen, R.id.labelname, "Test User");
    }

    @Test
    public void upiWithdrawalIsSentAndListedPending() throws Exception {
        choose(screen, R.id.coursesspinner, "UPI");
        type(screen, R.id.entertheamount, "600");
        type(screen, R.id.upinumber, "user@upi");
        type(screen, R.id.etConfirmUpi, "user@upi");

        // The balance left is 1000 minus 600, which is 400.
        View row = sent("400");
        assertEquals("600", text(row, R.id.amount));
        assertEquals("Test User has requested UPI ID number = user@upi", text(row, R.id.remark));
    }

    @Test
    public void bankWithdrawalIsSentAndListedPending() throws Exception {
        choose(screen, R.id.coursesspinner, "Bank Transfer");
        type(screen, R.id.entertheamount, "500");
        type(screen, R.id.bank_name, "State Bank");
        type(screen, R.id.umbi41, "SBIN0001");
        type(screen, R.id.bankaccountnumber, "123456");
        type(screen, R.id.etConfirmBankAccount, "123456");

        View row = sent("500");
        assertEquals("Test User has requested Account Number = 123456, Bank Name = State Bank, IFSC Code = SBIN0001",
                text(row, R.id.remark));
    }

    @Test
    public void invalidRequestsShowFieldErrorsAndSendNothing() throws Exception {
        // Google Pay uses the same upinumber and confirmation fields as UPI, and the checks fail
        // in order: an amount below 500, an amount over the balance, then a confirmation that
        // differs.
        choose(screen, R.id.coursesspinner, "Google Pay");
        type(screen, R.id.upinumber, "9800000000");
        type(screen, R.id.etConfirmUpi, "9800000000");
        type(screen, R.id.entertheamount, "400");
        click(screen, R.id.withdrawbtn);
        assertEquals("Minimum Withdrawal is 500", error(R.id.entertheamount));
        type(screen, R.id.entertheamount, "1500");
        click(screen, R.id.withdrawbtn);
        assertEquals("You don't have sufficient balance. Available balance is 1000", error(R.id.entertheamount));
        type(screen, R.id.entertheamount, "600");
        type(screen, R.id.etConfirmUpi, "9800000001");
        click(screen, R.id.withdrawbtn);
        assertEquals("Confirm Receiver Mobile Number", error(R.id.etConfirmUpi));

        choose(screen, R.id.coursesspinner, "Bank Transfer");
        type(screen, R.id.bank_name, "State Bank");
        type(screen, R.id.umbi41, "SBIN0001");
        type(screen, R.id.bankaccountnumber, "123456");
        // All bank fields are filled, so only the mismatched confirmation can fail.
        type(screen, R.id.etConfirmBankAccount, "123457");
        click(screen, R.id.withdrawbtn);
        assertEquals("Confirm Account Number", error(R.id.etConfirmBankAccount));

        // The balance read back from the server is still 1000, so no request went out.
        assertEquals("1000", balanceOf(userId));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Sends the filled form; checks the balance left and that the history lists one Pending row, returned. */
    private View sent(String balanceLeft) throws Exception {
        click(screen, R.id.withdrawbtn);
        // peek is used rather than get, so the wait leaves the intent in place for next() to take.
        waitFor("next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity history = next(screen);
        assertTrue(history instanceof WidthHistoryActivity);
        assertEquals(balanceLeft, balanceOf(userId));
        List<View> rows = rows(history);
        assertEquals(1, rows.size());
        assertEquals("Pending", text(rows.get(0), R.id.suctxt));
        return rows.get(0);
    }

    private String error(int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        // Null when the field has no error, so assertEquals can compare the result with a string.
        return error == null ? null : error.toString();
    }

    @Test
    public void withdrawBeforeBalanceArrivesIsCheckedAgainstZero() throws Exception {
        // With the server failing, the profile load ends in a toast, and waiting for the toast
        // count to rise means the failed load is over before the form is used.
        serverFails();
        int before = ShadowToast.shownToastCount();
        Withdraw early = start(Withdraw.class);
        waitFor("profile failure", () -> ShadowToast.shownToastCount() > before);
        type(early, R.id.labelname, "Test User");
        choose(early, R.id.coursesspinner, "UPI");
        type(early, R.id.entertheamount, "600");
        click(early, R.id.withdrawbtn);
        // An amount of 600 against a balance that never loaded gives the insufficient-balance
        // error with 0, and no request or screen follows.
        assertEquals("You don't have sufficient balance. Available balance is 0",
                ((EditText) early.findViewById(R.id.entertheamount)).getError().toString());
        assertNull(shadowOf(early).getNextStartedActivity());
    }
}
