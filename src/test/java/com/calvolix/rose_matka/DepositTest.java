/*
 * Drives AddCoinUpiActivity for a zero-balance user after the splash has stored its settings,
 * fixing the UPI app's answer through EasyUpiPayment.answerForTest before each submit. A SUCCESS
 * answer must credit the server balance and open WidthHistoryActivity. Amounts below the minimum
 * or too long get field errors, and a FAILURE answer credits nothing and opens no screen. The last
 * test checks the preset buttons and the "how it works" page.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.Activity.CommonActivitie.AddCoinUpiActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.WebViewComonFragment;
import com.calvolix.rose_matka.Activity.CommonActivitie.WidthHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

/** Adding coins by UPI: the minimum, the UPI app's answer, the preset amounts and "how it works". */
public class DepositTest extends AppTestBase {

    private String userId;
    private AddCoinUpiActivity screen;
    private EditText amount;

    @Before
    public void openDeposit() throws Exception {
        // Runs the splash first so the session holds the settings, the minimum deposit among them,
        // before the screen opens.
        loadSettings();
        userId = loggedInUser(0);
        screen = start(AddCoinUpiActivity.class);
        amount = screen.findViewById(R.id.amount);
        // Every test picks this payment option before any submit.
        click(screen, R.id.app_google_pay);
    }

    @After
    public void unpaid() {
        // Resets the static answer after each test, so a SUCCESS set in one test does not carry
        // into the next.
        EasyUpiPayment.answerForTest(TransactionStatus.FAILURE);
    }

    @Test
    public void paidDepositCreditsBalanceAndOpensWithdrawHistory() throws Exception {
        EasyUpiPayment.answerForTest(TransactionStatus.SUCCESS);
        amount.setText("1000");
        click(screen, R.id.submit);

        // The credit and the screen change follow the payment answer asynchronously, so the test
        // waits for a started activity first.
        waitFor("next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(next(screen) instanceof WidthHistoryActivity);
        assertEquals("1000", balanceOf(userId));
    }

    @Test
    public void tooSmallOrUnpaidDepositCreditsNothing() throws Exception {
        EasyUpiPayment.answerForTest(TransactionStatus.SUCCESS);
        amount.setText("150");
        click(screen, R.id.submit);
        assertEquals("Minimum deposit required is: 200", amount.getError().toString());
        // Eleven digits are more than an int holds (2147483647), and the screen reports an invalid
        // amount rather than a minimum error.
        amount.setText("99999999999");
        click(screen, R.id.submit);
        assertEquals("Enter a valid amount", amount.getError().toString());

        EasyUpiPayment.answerForTest(TransactionStatus.FAILURE);
        amount.setText("500");
        click(screen, R.id.submit);
        assertEquals("0", balanceOf(userId));
        // A null here means the failed payment started no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void presetFillsAmountAndHowItWorksShowsItsPage() {
        click(screen, R.id.hazar);
        assertEquals("1000", amount.getText().toString());
        click(screen, R.id.pachees);
        TextView pachees = screen.findViewById(R.id.pachees);
        // Compares with the button's own label, not a fixed figure.
        assertEquals(pachees.getText().toString(), amount.getText().toString());

        click(screen, R.id.how_it_works);
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_dep);
        assertTrue(shown instanceof WebViewComonFragment);
        WebView web = shown.getView().findViewById(R.id.webView);
        // Checks the HTML the fragment passed to loadDataWithBaseURL, not rendered output.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Add coins, pick a market"));
    }
}
