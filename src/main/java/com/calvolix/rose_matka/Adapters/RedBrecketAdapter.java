/*
 * Maps each jodi combination to three columns for BidRowAdapter: the digit pair, its coins as text
 * and the fixed session "Open". Removal goes straight to the given listener.
 */
package com.calvolix.rose_matka.Adapters;

import com.calvolix.rose_matka.Model.Combination;

import java.util.List;

/**
 * Rows of jodi pairs with their coins. Red bracket bids always go in the Open session.
 */
public class RedBrecketAdapter extends BidRowAdapter<Combination> {

    public RedBrecketAdapter(List<Combination> combinations, OnRemoveListener listener) {
        super(combinations, combination -> new String[]{
                combination.getDigit(),
                String.valueOf(combination.getCoins()),
                "Open"
        }, listener);
    }
}
