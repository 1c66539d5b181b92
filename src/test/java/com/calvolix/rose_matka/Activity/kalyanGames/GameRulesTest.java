/*
 * Checks the rules of the Kalyan games against PanaListHelper and AllInOneGame, then plays the
 * list games end to end and reads the recorded bids back through the API.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Spinner;

import com.calvolix.rose_matka.AppTestBase;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidRequest;
import com.calvolix.rose_matka.Model.SinglePanaItem;
import com.calvolix.rose_matka.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pana lists, the all-in-one type rule and the numbers and types the list games send. */
public class GameRulesTest extends AppTestBase {

    @Test
    public void panaLists() {
        List<String> single = PanaListHelper.panas(PanaListHelper.SINGLE);
        List<String> dbl = PanaListHelper.panas(PanaListHelper.DOUBLE);
        // 120 single panas and 90 double panas; the first and last of each pin the order.
        assertEquals(120, single.size());
        assertEquals(90, dbl.size());
        assertEquals(Arrays.asList("123", "890"), Arrays.asList(single.get(0), single.get(119)));
        assertEquals(Arrays.asList("112", "900"), Arrays.asList(dbl.get(0), dbl.get(89)));
        // 0 counts as 10: 129 comes before 120, which comes before 134.
        assertTrue(single.indexOf("129") < single.indexOf("120") && single.indexOf("120") < single.indexOf("134"));
        // 550 and 100 show that zero may be either the lone digit or the repeated one in a double
        // pana.
        assertTrue(dbl.contains("550") && dbl.contains("100"));
        assertFalse(single.contains("012") || dbl.contains("012") || dbl.contains("111"));

        List<SinglePanaItem> items = PanaListHelper.buildPanaList(PanaListHelper.SINGLE);
        // 130 rows: the 120 panas plus 10 headers, and each pana must come after the header of its
        // own ank, held in header as the loop runs.
        assertEquals(130, items.size());
        String header = null;
        for (SinglePanaItem item : items) {
            if (item.getViewType() == SinglePanaItem.TYPE_HEADER) {
                header = item.getContent();
            } else {
                assertEquals(item.getContent(), "Ank " + PanaListHelper.ankOf(item.getContent()), header);
            }
        }
        // The digits of 550 sum to 10, and its ank is 0.
        assertEquals(0, PanaListHelper.ankOf("550"));
        // The six double panas that repeat one digit of 123 beside another of its digits, in
        // ascending order.
        assertEquals(Arrays.asList("112", "113", "122", "133", "223", "233"), PanaListHelper.doublePanasOf("123"));
    }

    @Test
    public void allInOneTypeRule() {
        // Length and repeats decide the type: one digit 1, two digits 2 (05 keeps its zero), three
        // different 3, a pair 4 as in 112 and 100, all three alike 5; empty, four-digit and
        // non-digit input get no type.
        String[][] cases = {{"5", "1"}, {"05", "2"}, {"123", "3"}, {"112", "4"}, {"100", "4"}, {"555", "5"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], AllInOneGame.gameTypeFor(c[0]));
        }
        for (String bad : new String[]{"", "1234", "a1"}) {
            assertNull(bad, AllInOneGame.gameTypeFor(bad));
        }
    }

    /** Adds each number at 20 coins, submits, and returns the user's recorded bids as number → type. */
    private Map<String, String> played(BidListGame<?> game, String userId, String... numbers) throws Exception {
        Spinner spinner = game.findViewById(R.id.type);
        // The type spinner gets its adapter once the market reply arrives, so bids are added only
        // after the market has loaded.
        waitFor("market data", () -> spinner.getAdapter() != null);
        for (String number : numbers) {
            type(game, R.id.number, number);
            type(game, R.id.amount, "20");
            game.findViewById(R.id.add).performClick();
        }
        // The dialog shown before submit is kept so the wait ends only when the reply shows a new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        game.findViewById(R.id.submit).performClick();
        waitFor("save_game reply", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        Map<String, String> types = new HashMap<>();
        // Reads the bids back through the API for this user; a number played twice would keep only
        // its last type in the map.
        List<BidHistoryData> bids = api().getBids(new BidRequest("getBids", "YOUR_API_KEY", userId, "0")).execute().body().getData();
        for (BidHistoryData bid : bids) {
            types.put(bid.getGameNumber(), bid.getGameType());
        }
        return types;
    }

    @Test
    public void listGamesSendTheirNumbersAndTypes() throws Exception {
        String userId = loggedInUser(10000);
        session.setMid("101");
        session.setmarketname("Rose Morning");
        AllInOneGame allInOne = start(AllInOneGame.class);
        // One number of each type, so the built entries must carry serial numbers "1" to "5" as
        // strings.
        Map<String, String> sent = played(allInOne, userId, "5", "05", "123", "112", "555");
        Map<String, String> expected = new HashMap<>();
        expected.put("5", "1");
        expected.put("05", "2");
        expected.put("123", "3");
        expected.put("112", "4");
        expected.put("555", "5");
        assertEquals(expected, sent);
        String entries = new Gson().toJson(allInOne.buildEntries());
        for (int serial = 1; serial <= 5; serial++) {
            assertTrue(entries, entries.contains("\"serialNumber\":\"" + serial + "\""));
        }

        // A fresh user, so its bid list holds only the two-digit bid and not the five bids above.
        String other = loggedInUser(10000);
        assertEquals("2", played(start(TwoDisitPanel.class), other, "05").get("05"));
    }
}
