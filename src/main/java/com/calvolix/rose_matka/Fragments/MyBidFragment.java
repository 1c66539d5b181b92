/*
 * Wires two views of fragment_my_bid to open the bid history and win history activities; the
 * fragment keeps no state.
 */
package com.calvolix.rose_matka.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.Activity.GameHistory.BidHistory;
import com.calvolix.rose_matka.Activity.GameHistory.WinHistory;
import com.calvolix.rose_matka.R;

/**
 * Entries to the bid history and win history screens.
 */
public class MyBidFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bid, container, false);
        open(view, R.id.bid_history, BidHistory.class);
        open(view, R.id.win_history, WinHistory.class);
        return view;
    }

    /**
     * Both ids must be in the inflated layout, or findViewById returns null and setting the
     * listener throws. The Intent is built at tap time from the host activity.
     */
    private void open(View view, int id, Class<?> screen) {
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }
}
