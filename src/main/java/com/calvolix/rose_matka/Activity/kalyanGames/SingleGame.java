/*
 * Adds one single-digit bid per Add. makeBids validates the digit and records the session as a
 * boolean; NumbersOddEvenAdapter shows the rows; entryOf turns the boolean back into "Open" or
 * "Close".
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.widget.Toast;

import com.calvolix.rose_matka.Adapters.BidRowAdapter;
import com.calvolix.rose_matka.Adapters.NumbersOddEvenAdapter;
import com.calvolix.rose_matka.Model.NumberPlayedOddEven;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * One digit 0 to 9 per Add. Submit sends each as type "1" in the session it was added under.
 */
public class SingleGame extends BidListGame<NumberPlayedOddEven> {

    @Override
    protected String gameName() {
        return "Single Game";
    }

    @Override
    protected List<NumberPlayedOddEven> makeBids(String number, int coins) {
        List<NumberPlayedOddEven> made = new ArrayList<>();
        // Accepts exactly one character 0-9, so "07" and "" are refused.
        if (!number.matches("[0-9]")) {
            Toast.makeText(this, "Please enter a digit 0-9", Toast.LENGTH_SHORT).show();
            return made;
        }
        // isOpen is true only for "Open"; the spinner's only other value, "Close", gives false.
        made.add(new NumberPlayedOddEven(Integer.parseInt(number), coins, selectedSession().equals("Open")));
        return made;
    }

    @Override
    protected BidRowAdapter<NumberPlayedOddEven> makeAdapter(List<NumberPlayedOddEven> bids) {
        return new NumbersOddEvenAdapter(bids, position -> removeBid(position));
    }

    @Override
    protected int coinsOf(NumberPlayedOddEven bid) {
        return bid.getCoins();
    }

    @Override
    protected GameEntry entryOf(NumberPlayedOddEven bid) {
        // Digit 5 with 20 coins under Close becomes the entry ("5", "1", "Close", 20).
        return new GameEntry(String.valueOf(bid.getNumber()), "1", bid.isOpen() ? "Open" : "Close", bid.getCoins(), "");
    }
}
