/*
 * Builds the funds screen by wiring four views of fragment_funds so that each opens its own
 * activity; nothing is loaded or kept.
 */
package com.calvolix.rose_matka.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.Activity.CommonActivitie.AddCoinUpiActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.TransActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.WidthHistoryActivity;
import com.calvolix.rose_matka.Activity.CommonActivitie.Withdraw;
import com.calvolix.rose_matka.R;

/**
 * Entries to the deposit, withdrawal, withdrawal history and transaction screens.
 */
public class FundsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_funds, container, false);
        open(view, R.id.add_fund, AddCoinUpiActivity.class);
        open(view, R.id.withdraw, Withdraw.class);
        open(view, R.id.withdraw_history, WidthHistoryActivity.class);
        open(view, R.id.transactions, TransActivity.class);
        return view;
    }

    /**
     * The id must exist in the inflated layout, since findViewById returns null otherwise and
     * setting the listener fails; the host activity is read at tap time, when the Intent is made.
     */
    private void open(View view, int id, Class<?> screen) {
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }
}
