/*
 * Adds one two-digit bid per Add. makeBids checks and parses the number, the generic BidRowAdapter
 * shows it with a fixed Open label, and entryOf formats it back for Submit. The spinner's session
 * is never read here.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.widget.Toast;

import com.calvolix.rose_matka.Adapters.BidRowAdapter;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.TwodigitBid;

import java.util.ArrayList;
import java.util.List;

/**
 * One two-digit number 00 to 99 per Add. Submit sends each as type "2" in the "Open" session,
 * written back with both digits since TwodigitBid keeps an int.
 */
public class TwoDisitPanel extends BidListGame<TwodigitBid> {

    @Override
    protected String gameName() {
        return "Two Digit Panel";
    }

    @Override
    protected List<TwodigitBid> makeBids(String number, int coins) {
        List<TwodigitBid> made = new ArrayList<>();
        // Requires exactly two digits, so "7" is refused and the user must type "07".
        if (!number.matches("[0-9]{2}")) {
            Toast.makeText(this, "Please enter a two-digit number 00-99", Toast.LENGTH_SHORT).show();
            return made;
        }
        // "07" parses to 7, losing the leading zero that the row and entry formatting restore.
        made.add(new TwodigitBid(Integer.parseInt(number), coins));
        return made;
    }

    @Override
    protected BidRowAdapter<TwodigitBid> makeAdapter(List<TwodigitBid> bids) {
        return new BidRowAdapter<>(bids, bid -> new String[]{
                String.format("%02d", bid.getNumber()),
                String.valueOf(bid.getCoins()),
                "Open"
        }, position -> removeBid(position));
    }

    @Override
    protected int coinsOf(TwodigitBid bid) {
        return bid.getCoins();
    }

    @Override
    protected GameEntry entryOf(TwodigitBid bid) {
        // %02d turns 7 back into "07", matching what the user typed.
        return new GameEntry(String.format("%02d", bid.getNumber()), "2", "Open", bid.getCoins(), "");
    }
}
