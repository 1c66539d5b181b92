/*
 * Lets one screen take single, two-digit and pana bids. makeBids classifies the typed digits with
 * gameTypeFor and stamps the row with the current spinner session and a running serial number.
 * entryOf later copies those stored values unchanged into the GameEntry that BidGameActivity
 * submits.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.widget.Toast;

import com.calvolix.rose_matka.Adapters.BidRowAdapter;
import com.calvolix.rose_matka.Model.AllInOneModelData;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The typed digits decide the game type of each row (see gameTypeFor). Each row keeps its own
 * type, session and serial number, and Submit sends them as they are.
 */
public class AllInOneGame extends BidListGame<AllInOneModelData> {

    /**
     * Counts up with every accepted bid and is never decreased, so serials stay unique on this
     * screen even after removals: removing bid 2 of 3 leaves serials 1 and 3.
     */
    int serialNumber = 0;

    /**
     * "1" for one digit, "2" for two, and for three digits "3" when all differ, "4" when exactly
     * two are equal, "5" when all three are equal; null for anything else (empty, non-digits, more
     * than three).
     */
    public static String gameTypeFor(String digits) {
        // Rejects anything but one to three ASCII digits, so "", "12a" and "1234" all return null
        // before any charAt call.
        if (!digits.matches("[0-9]{1,3}")) {
            return null;
        }
        if (digits.length() == 1) {
            return "1";
        }
        if (digits.length() == 2) {
            return "2";
        }
        // Only three-digit input gets here, so charAt(2) is in range.
        char a = digits.charAt(0), b = digits.charAt(1), c = digits.charAt(2);
        if (a == b && b == c) {
            return "5";
        }
        if (a != b && b != c && a != c) {
            return "3";
        }
        // Reached when neither test matched: "112", "121" and "211" all give "4", while "123"
        // gives "3" and "777" gives "5".
        return "4";
    }

    @Override
    protected String gameName() {
        return "All In One Game";
    }

    @Override
    protected List<AllInOneModelData> makeBids(String number, int coins) {
        List<AllInOneModelData> made = new ArrayList<>();
        String gameType = gameTypeFor(number);
        if (gameType == null) {
            Toast.makeText(this, "Please enter one, two or three digits", Toast.LENGTH_SHORT).show();
            return made;
        }
        // The serial is taken only after the digits pass, so refused input leaves no gap in the
        // numbering.
        serialNumber++;
        made.add(new AllInOneModelData(String.valueOf(serialNumber), number, coins, gameType, selectedSession()));
        return made;
    }

    @Override
    protected BidRowAdapter<AllInOneModelData> makeAdapter(List<AllInOneModelData> bids) {
        // Rows show the digits as typed, so "07" keeps its leading zero.
        return new BidRowAdapter<>(bids, bid -> new String[]{
                bid.getDigits(),
                String.valueOf(bid.getPoints()),
                bid.getOpenClose()
        }, position -> removeBid(position));
    }

    @Override
    protected int coinsOf(AllInOneModelData bid) {
        return bid.getPoints();
    }

    @Override
    protected GameEntry entryOf(AllInOneModelData bid) {
        return new GameEntry(bid.getDigits(), bid.getGameType(), bid.getOpenClose(), bid.getPoints(), bid.getSerialNumber());
    }
}
