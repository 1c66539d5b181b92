/*
 * Builds history on the server through the API, then opens TransActivity, WidthHistoryActivity,
 * BidHistory and WinHistory and reads their rows with rows and text. The transaction list shows
 * every transaction, newest first. Withdrawal history shows only withdrawals, bid history shows
 * all bids, and win history shows only winning bids with their amounts. The last test sets an
 * AdapterTransHistory and counts whole-list refreshes with refreshesOf, checking that the screen's
 * periodic refresh runs while the screen lives and stops once it is destroyed.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.CommonActivitie.TransActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.WidthHistoryActivity;
import com.calvolix.rose_matka.Activity.GameHistory.BidHistory;
import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Activity.GameHistory.WinHistory;
import com.calvolix.rose_matka.Adapters.AdapterTransHistory;
import com.calvolix.rose_matka.Model.PlayGame.GameDataRequest;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The transaction, withdrawal, bid and win lists. */
public class HistoryTest extends AppTestBase {

    @Test
    public void transactionsListAllWithdrawHistoryOnlyWithdrawals() throws Exception {
        String userId = loggedInUser(1000);
        // Withdraws 600 of the 1000 credited when the user was made.
        api().sendWithdrawal(new TransRequest("witdhrawrequest", "YOUR_API_KEY", userId, "600", "to my bank")).execute();

        List<View> all = rows(start(TransActivity.class));
        // Two rows, the 1000 credit and the 600 withdrawal, with the newer one first.
        assertEquals(2, all.size());
        assertEquals("600", text(all.get(0), R.id.amount));
        assertEquals("1000", text(all.get(1), R.id.amount));
        assertEquals("Success", text(all.get(0), R.id.suctxt));
        assertEquals("Success", text(all.get(1), R.id.suctxt));

        List<View> withdrawals = rows(start(WidthHistoryActivity.class));
        assertEquals(1, withdrawals.size());
        assertEquals("600", text(withdrawals.get(0), R.id.amount));
        assertEquals("to my bank", text(withdrawals.get(0), R.id.remark));
    }

    @Test
    public void bidHistoryListsBidsWinHistoryOnlyWins() throws Exception {
        String userId = loggedInUser(1000);
        // Rose Morning (101) has the result 128-17-359: open ank 1 and jodi 17 win, single 2 loses.
        api().saveGameData(new GameDataRequest("YOUR_API_KEY", "101", "Rose Morning", "save_game", "30", userId,
                Arrays.asList(new GameEntry("1", "1", "Open", 10, ""), new GameEntry("2", "1", "Open", 10, ""),
                        new GameEntry("17", "2", "Open", 10, "")))).execute();

        // Three rows in the order sent; the jodi row's market label ends with a space, which the
        // expected text keeps.
        List<View> bids = rows(start(BidHistory.class));
        assertEquals(3, bids.size());
        assertEquals("Single", text(bids.get(0), R.id.game));
        assertEquals("2", text(bids.get(1), R.id.bet));
        assertEquals("Jodi", text(bids.get(2), R.id.game));
        assertEquals("Rose Morning ( Open ) ", text(bids.get(2), R.id.bazar));
        // The losing single bid hides its win-amount view.
        assertEquals(View.GONE, bids.get(0).findViewById(R.id.win_amount_view).getVisibility());

        List<View> wins = rows(start(WinHistory.class));
        assertEquals(2, wins.size());
        assertEquals("1", text(wins.get(0), R.id.bet));
        // Both wins come from the 10-coin bids; the amounts are what the server reports for a
        // single win and a jodi win.
        assertEquals("Win Amount : 95", text(wins.get(0), R.id.bid_status));
        assertEquals("Jodi", text(wins.get(1), R.id.game));
        assertEquals("Win Amount : 950", text(wins.get(1), R.id.bid_status));
    }

    /** The list-only adapter shows its rows as done; the list's one-second refresh ends with its screen. */
    @Test
    public void transactionListRowsAndRefreshEndWithTheScreen() throws Exception {
        String userId = loggedInUser(1000);
        ActivityController<TransActivity> screen = Robolectric.buildActivity(TransActivity.class).setup();
        // Waits for the screen's own adapter first, so its reply cannot replace the adapter set
        // below.
        rows(screen.get());
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);

        // The transactions are fetched directly and bound through a new AdapterTransHistory.
        list.setAdapter(new AdapterTransHistory(api().getTrans(new TransRequest("getTransaction", "YOUR_API_KEY", userId)).execute().body().getData()));
        assertEquals("Success", text(row(list, 0), R.id.suctxt));

        AtomicInteger refreshes = refreshesOf(list);
        // Three seconds of looper time with a one-second refresh should give about three
        // refreshes; the check asks for at least two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(refreshes.get() >= 2);
        // After pause, stop and destroy the counter is reset, and five more seconds must bring no
        // refresh.
        screen.pause().stop().destroy();
        refreshes.set(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, refreshes.get());
    }
}
