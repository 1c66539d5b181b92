/*
 * Turns the typed digits into many bids at once. makeBids expands them with
 * PanaListHelper.doublePanasOf and stamps each with the spinner's current session; removal goes
 * through SPBidAdapter's callback to BidListGame.removeBid.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import com.calvolix.rose_matka.Adapters.BidRowAdapter;
import com.calvolix.rose_matka.Adapters.SPBidAdapter;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.SPBid;

import java.util.ArrayList;
import java.util.List;

/**
 * Add bids the amount on every double pana made only of the typed digits. Submit sends each as
 * type "4" in the session it was added under.
 */
public class DpMotorGame extends BidListGame<SPBid> {

    @Override
    protected String gameName() {
        return "DP Motor Game";
    }

    @Override
    protected List<SPBid> makeBids(String number, int coins) {
        List<SPBid> made = new ArrayList<>();
        // Read once, so every pana from one Add shares the same session.
        String openClose = selectedSession();
        // Digits that form no double pana give an empty list, so Add does nothing and shows no
        // message: "1" alone yields none, while "12" yields 112 and 122.
        for (String pana : PanaListHelper.doublePanasOf(number)) {
            made.add(new SPBid(pana, coins, openClose));
        }
        return made;
    }

    @Override
    protected BidRowAdapter<SPBid> makeAdapter(List<SPBid> bids) {
        return new SPBidAdapter(bids, new SPBidAdapter.OnBidClickListener() {
            @Override
            public void onBidRemove(SPBid bid) {
                // The adapter reports the bid rather than its position, so its index is looked up
                // in the current list.
                removeBid(bids.indexOf(bid));
            }
        });
    }

    @Override
    protected int coinsOf(SPBid bid) {
        return bid.getCoinValue();
    }

    @Override
    protected GameEntry entryOf(SPBid bid) {
        // Unlike AllInOneGame, no serial number is sent.
        return new GameEntry(bid.getCombination(), "4", bid.getOpenclose(), bid.getCoinValue(), "");
    }
}
