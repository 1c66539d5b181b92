/*
 * Specializes BidRowAdapter for single-digit bids, deriving each row's three texts from a
 * NumberPlayedOddEven.
 */
package com.calvolix.rose_matka.Adapters;

import com.calvolix.rose_matka.Model.NumberPlayedOddEven;

import java.util.List;

/**
 * Rows of single digits with their coins and session. The listener gets the removed row's position.
 */
public class NumbersOddEvenAdapter extends BidRowAdapter<NumberPlayedOddEven> {

    public NumbersOddEvenAdapter(List<NumberPlayedOddEven> numbers, OnRemoveListener listener) {
        // The stored boolean becomes the session label: true shows "Open", false shows "Close".
        super(numbers, number -> new String[]{
                String.valueOf(number.getNumber()),
                String.valueOf(number.getCoins()),
                number.isOpen() ? "Open" : "Close"
        }, listener);
    }
}
