/*
 * Maps each motor pana bid to its combination, its coins and its session for BidRowAdapter.
 */
package com.calvolix.rose_matka.Adapters;

import com.calvolix.rose_matka.Model.SPBid;

import java.util.List;

/**
 * Rows of motor panas with their coins and session. The listener gets the removed bid itself.
 */
public class SPBidAdapter extends BidRowAdapter<SPBid> {

    public interface OnBidClickListener {
        void onBidRemove(SPBid bid);
    }

    public SPBidAdapter(List<SPBid> bids, OnBidClickListener listener) {
        // The removal position is looked up in the same list at tap time, so the list must still
        // hold the bid at that index.
        super(bids, bid -> new String[]{
                bid.getCombination(),
                String.valueOf(bid.getCoinValue()),
                bid.getOpenclose()
        }, position -> listener.onBidRemove(bids.get(position)));
    }
}
