/*
 * Plays each Kalyan game screen on market 101 against the ApiServer: a fresh user with a given
 * balance, bids entered by typing, by tapping named cells or by tapping pana rows, then Submit.
 * submitsAndGoesHome checks the dialog title, that the server balance fell by the total, and that
 * the dialog's positive button opens MainActivity and finishes the game. placed reads the bids
 * back to check their order and fields. Other tests cover refused amounts, an empty market after a
 * failed request, and a Submit button that is off while its request is out and on again after an
 * HTTP error. game must run first, since it sets userId and waits for the spinner's options.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Activity.kalyanGames.AllInOneGame;
import com.calvolix.rose_matka.Activity.kalyanGames.DoublePanaGame;
import com.calvolix.rose_matka.Activity.kalyanGames.DpMotorGame;
import com.calvolix.rose_matka.Activity.kalyanGames.JodiBulkGame;
import com.calvolix.rose_matka.Activity.kalyanGames.OddEvenGame;
import com.calvolix.rose_matka.Activity.kalyanGames.RedBracketGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SingleBulkDigitGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SingleGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SinglePanaGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SpMoterGame;
import com.calvolix.rose_matka.Activity.kalyanGames.TripleBulkDigitGame;
import com.calvolix.rose_matka.Activity.kalyanGames.TwoDisitPanel;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Each game screen: bids entered its own way, then Submit, the balance taken and the way home. */
public class GamesSubmitTest extends AppTestBase {

    /**
     * Set per test by game or loggedInUser; balanceOf and placed read it.
     */
    private String userId;

    /** The game on market 101, once its Open/Close spinner (if any) has its options. */
    private Activity game(Class<? extends Activity> type, int balance) throws Exception {
        userId = loggedInUser(balance);
        session.setMid("101");
        session.setmarketname("Rose Morning");
        Activity game = start(type);
        // Screens without a type spinner get null here; the others get their adapter only from the
        // market reply, and an Add before that is refused with "Market data not loaded".
        Spinner spinner = game.findViewById(R.id.type);
        if (spinner != null) {
            waitFor("market data", () -> spinner.getAdapter() != null);
        }
        return game;
    }

    /** Checks Odd, types the amount, then Add (the odd-even and red-bracket screens). */
    private static void addOdd(Activity game, String amount) {
        click(game, R.id.odd_check);
        type(game, R.id.amount, amount);
        click(game, R.id.add);
    }

    /** Types the number and amount, then Add. */
    private static void add(Activity game, String number, String amount) {
        type(game, R.id.number, number);
        type(game, R.id.amount, amount);
        click(game, R.id.add);
    }

    private AlertDialog submit(Activity game) {
        // Compares dialog identity, not content, so a dialog left from an earlier submit in the
        // same test is not taken for this reply's.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(game, R.id.submit);
        waitFor("save_game reply", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Submits, checks the balance fell by total and that Thanks leads to MainActivity. */
    private void submitsAndGoesHome(Activity game, int total) throws Exception {
        // Parsed as long so the check is numeric: e.g. 10000 before and a total of 40 must leave
        // 9960.
        long before = Long.parseLong(balanceOf(userId));
        AlertDialog dialog = submit(game);
        assertEquals("Submitted Game", shadowOf(dialog).getTitle().toString());
        assertEquals(before - total, Long.parseLong(balanceOf(userId)));
        // The idle after the click runs the dialog's handler, which starts MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    private void tapCells(Activity game, String amount, String... ids) {
        type(game, R.id.amount, amount);
        for (String id : ids) {
            // Resolves each cell by resource name; an unknown name gives id 0, which finds no
            // view, so click fails its check.
            click(game, game.getResources().getIdentifier(id, "id", game.getPackageName()));
        }
    }

    /** Taps the pana cells at the given adapter positions (0 is the "Ank 0" header). */
    private static void tapPanas(Activity game, String amount, int... positions) {
        type(game, R.id.amount, amount);
        RecyclerView list = game.findViewById(R.id.recyclerview);
        for (int position : positions) {
            // Each position gets a newly bound holder, so the click goes through the adapter's
            // binding for that position, not through a laid-out row.
            row(list, position).findViewById(R.id.text).performClick();
        }
    }

    @Test
    public void singleBulk() throws Exception {
        Activity game = game(SingleBulkDigitGame.class, 10000);
        tapCells(game, "20", "title3", "title7");
        // Two cells at 20 coins each make 40.
        submitsAndGoesHome(game, 40);
    }

    @Test
    public void tripleBulk() throws Exception {
        Activity game = game(TripleBulkDigitGame.class, 10000);
        tapCells(game, "20", "title0", "title5");
        submitsAndGoesHome(game, 40);
        // Cells 0 and 5 were placed as the triple numbers 000 and 555, in tap order.
        assertEquals("[000, 555]", placed(BidHistoryData::getGameNumber).toString());
    }

    @Test
    public void jodiBulk() throws Exception {
        Activity game = game(JodiBulkGame.class, 10000);
        tapCells(game, "20", "title05", "title99");
        submitsAndGoesHome(game, 40);
    }

    @Test
    public void spMotor() throws Exception {
        Activity game = game(SpMoterGame.class, 10000);
        add(game, "123", "10");
        // Switching the spinner between adds gives each bid its own session, as placed then shows.
        choose(game, R.id.type, "Close");
        add(game, "234", "10");
        submitsAndGoesHome(game, 20);
        assertEquals("[Open, Close]", placed(BidHistoryData::getOpenClose).toString());
    }

    @Test
    public void dpMotor() throws Exception {
        Activity game = game(DpMotorGame.class, 10000);
        add(game, "123", "10"); // six double panas
        // Six bids at 10 coins each make 60.
        submitsAndGoesHome(game, 60);
    }

    @Test
    public void oddEven() throws Exception {
        Activity game = game(OddEvenGame.class, 10000);
        addOdd(game, "20"); // 1 3 5 7 9
        choose(game, R.id.type, "Close");
        // The second Add reuses the checked Odd box and the typed 20 for Close, so 5 digits × 20 ×
        // 2 sessions = 200.
        click(game, R.id.add);
        submitsAndGoesHome(game, 200);
        assertEquals("[Open, Open, Open, Open, Open, Close, Close, Close, Close, Close]",
                placed(BidHistoryData::getOpenClose).toString());
    }

    @Test
    public void redBracket() throws Exception {
        Activity game = game(RedBracketGame.class, 10000);
        addOdd(game, "10"); // ten pairs
        // Ten bids at 10 coins each make 100.
        submitsAndGoesHome(game, 100);
    }

    @Test
    public void single() throws Exception {
        Activity game = game(SingleGame.class, 10000);
        add(game, "3", "20");
        choose(game, R.id.type, "Close");
        add(game, "7", "30");
        // 20 + 30 = 50, one bid per session.
        submitsAndGoesHome(game, 50);
        assertEquals("[Open, Close]", placed(BidHistoryData::getOpenClose).toString());
    }

    @Test
    public void twoDigitPanel() throws Exception {
        Activity game = game(TwoDisitPanel.class, 10000);
        add(game, "05", "20");
        add(game, "99", "30");
        submitsAndGoesHome(game, 50);
    }

    @Test
    public void allInOne() throws Exception {
        Activity game = game(AllInOneGame.class, 10000);
        add(game, "5", "20");
        add(game, "123", "30");
        submitsAndGoesHome(game, 50);
    }

    @Test
    public void singlePana() throws Exception {
        Activity game = game(SinglePanaGame.class, 10000);
        // Positions 1 and 2 are the first two panas after the header; 2 × 20 = 40.
        tapPanas(game, "20", 1, 2);
        submitsAndGoesHome(game, 40);
    }

    @Test
    public void doublePana() throws Exception {
        Activity game = game(DoublePanaGame.class, 10000);
        tapPanas(game, "20", 1, 2);
        submitsAndGoesHome(game, 40);
    }

    @Test
    public void totalAboveBalanceIsRefused() throws Exception {
        // With a balance of 0 any total is too high; the refusal arrives as an Error dialog from
        // the reply and nothing is debited.
        Activity game = game(SingleBulkDigitGame.class, 0);
        tapCells(game, "20", "title1", "title2");
        AlertDialog dialog = submit(game);
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        assertEquals("Insufficient balance", shadowOf(dialog).getMessage().toString());
        assertEquals("0", balanceOf(userId));
    }

    @Test
    public void emptyOrSmallAmountAddsNoBid() throws Exception {
        Activity bulk = game(SingleBulkDigitGame.class, 10000);
        // An empty amount, then 5 (under the 10-coin minimum), are each refused by a toast before
        // any bid exists, so Submit then finds none.
        tapCells(bulk, "", "title1");
        assertEquals("Please enter a valid coin amount", ShadowToast.getTextOfLatestToast());
        tapCells(bulk, "5", "title2");
        assertEquals("Minimum 10 coins required", ShadowToast.getTextOfLatestToast());
        click(bulk, R.id.submit);
        assertEquals("Please add at least one bid", ShadowToast.getTextOfLatestToast());

        // The same checks for list-style entry, for the user that game set up above.
        Activity list = start(SingleGame.class);
        Spinner spinner = list.findViewById(R.id.type);
        waitFor("market data", () -> spinner.getAdapter() != null);
        add(list, "3", "");
        assertEquals("Please enter a valid coin amount", ShadowToast.getTextOfLatestToast());
        add(list, "3", "5");
        assertEquals("Minimum 10 coins required", ShadowToast.getTextOfLatestToast());
        click(list, R.id.submit);
        assertEquals("Please add at least one bid", ShadowToast.getTextOfLatestToast());

        // The server holds no bids for the user, and the balance is still the 10000 it started
        // with.
        assertTrue(api().getBids(new BidRequest("getBids", "YOUR_API_KEY", userId, "0")).execute().body().getData().isEmpty());
        assertEquals("10000", balanceOf(userId));
    }

    /** An amount too long for an int adds no bid on any screen. */
    @Test
    public void amountTooLongAddsNoBid() throws Exception {
        // Eleven digits are more than an int holds (2147483647).
        String tooLong = "99999999999";
        for (Class<? extends Activity> type : List.of(JodiBulkGame.class, SingleBulkDigitGame.class, TripleBulkDigitGame.class)) {
            Activity game = game(type, 10000);
            // Jodi cells are named by two digits, hence title05 instead of title1.
            tapCells(game, tooLong, type == JodiBulkGame.class ? "title05" : "title1");
            assertEquals("Please enter a valid coin amount", ShadowToast.getTextOfLatestToast());
        }
        for (Class<? extends Activity> type : List.of(SpMoterGame.class, SingleGame.class)) {
            add(game(type, 10000), "123", tooLong);
            assertEquals("Please enter a valid coin amount", ShadowToast.getTextOfLatestToast());
        }
        Activity oddEven = game(OddEvenGame.class, 10000);
        addOdd(oddEven, tooLong);
        // Odd-even reports this through the amount field's error, not a toast.
        assertEquals("Please enter coin value", ((EditText) oddEven.findViewById(R.id.amount)).getError().toString());
        addOdd(game(RedBracketGame.class, 10000), tooLong);
        assertEquals("Please enter a valid coin amount", ShadowToast.getTextOfLatestToast());
    }

    /** After the market request failed the spinner stays empty: no bid is added or sent, and nothing crashes. */
    @Test
    public void failedMarketRequestLetsNoBidThrough() throws Exception {
        userId = loggedInUser(10000);
        session.setMid("101");
        // Switched before any screen opens, so each screen's market and profile requests both
        // fail.
        serverFails();
        Activity oddEven = withoutMarket(OddEvenGame.class);
        type(oddEven, R.id.amount, "20");
        click(oddEven, R.id.add);
        // Add is refused while the spinner has no options.
        assertEquals("Market data not loaded", ShadowToast.getTextOfLatestToast());
        click(oddEven, R.id.submit);
        assertEquals("Please add at least one bid", ShadowToast.getTextOfLatestToast());

        Activity sp = withoutMarket(SpMoterGame.class);
        add(sp, "123", "20");
        assertEquals("Market data not loaded", ShadowToast.getTextOfLatestToast());
        Activity single = withoutMarket(SingleGame.class);
        add(single, "3", "20");
        assertEquals("Market data not loaded", ShadowToast.getTextOfLatestToast());
        for (Class<? extends Activity> type : List.of(SingleBulkDigitGame.class, TripleBulkDigitGame.class)) {
            Activity bulk = withoutMarket(type);
            tapCells(bulk, "20", "title1");
            // On the bulk screens the refusal is checked after Submit.
            click(bulk, R.id.submit);
            assertEquals("Market data not loaded", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Submit is off while its request is out; an HTTP error is shown and Submit works again. */
    @Test
    public void submitThatMeetsAnHttpErrorSaysSo() throws Exception {
        // Map.of has no fixed iteration order, so each pass must stand alone; startServer and game
        // give it a working server and a new user.
        Map<Class<? extends Activity>, Consumer<Activity>> screens = Map.of(
                JodiBulkGame.class, game -> tapCells(game, "20", "title05"),
                SingleBulkDigitGame.class, game -> tapCells(game, "20", "title1"),
                TripleBulkDigitGame.class, game -> tapCells(game, "20", "title1"),
                RedBracketGame.class, game -> addOdd(game, "10"),
                OddEvenGame.class, game -> addOdd(game, "10"),
                SpMoterGame.class, game -> add(game, "123", "10"),
                SingleGame.class, game -> add(game, "3", "10"));
        for (Map.Entry<Class<? extends Activity>, Consumer<Activity>> screen : screens.entrySet()) {
            // Restores the working URL so the market reply loads; serverFails after the bids are
            // in makes only the save request fail.
            startServer();
            Activity game = game(screen.getKey(), 10000);
            screen.getValue().accept(game);
            serverFails();
            // Clears earlier toasts so the wait matches only this submit's error.
            ShadowToast.reset();
            View submit = game.findViewById(R.id.submit);
            submit.performClick();
            // Checked straight after the click with no idle, so the button is turned off inside
            // the click handler itself.
            assertFalse(screen.getKey().getSimpleName(), submit.isEnabled());
            waitFor("error shown", () -> "Response not successful".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(screen.getKey().getSimpleName(), submit.isEnabled());
            // The error leaves the game open, with Submit enabled again.
            assertFalse(game.isFinishing());
        }
    }

    /** The screen once its market and profile requests have failed, each with a toast. */
    private static Activity withoutMarket(Class<? extends Activity> type) {
        // Counts toasts rather than reading text; two are expected (market and profile), and >=
        // keeps any extra toast from stalling the wait.
        int before = ShadowToast.shownToastCount();
        Activity game = start(type);
        waitFor("failed requests", () -> ShadowToast.shownToastCount() >= before + 2);
        return game;
    }

    /** The given field of each bid the user placed, in the order placed. */
    private <T> List<T> placed(java.util.function.Function<BidHistoryData, T> field) throws Exception {
        List<T> out = new ArrayList<>();
        // Takes the bids in the order the server returns them, which the assertions treat as the
        // order placed.
        for (BidHistoryData bid : api().getBids(new BidRequest("getBids", "YOUR_API_KEY", userId, "0")).execute().body().getData()) {
            out.add(field.apply(bid));
        }
        return out;
    }
}
