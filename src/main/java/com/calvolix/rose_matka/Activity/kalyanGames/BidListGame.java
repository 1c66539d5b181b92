/*
 * Template for list-style games. onCreate builds the layout and the bar; the Add button then runs
 * readCoins, asks the subclass for bids through makeBids, appends them to bids and recounts. The
 * subclass supplies how rows look (makeAdapter), how many coins a bid holds (coinsOf) and what is
 * sent (entryOf). bids is the single list that the adapter, the totals and Submit all read.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Adapters.BidRowAdapter;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A game on activity_sp_motor: Add turns the typed number and amount into bids shown as removable
 * rows, and Submit sends one entry per bid.
 */
public abstract class BidListGame<T> extends BidGameActivity {

    AutoCompleteTextView numberInput;
    RecyclerView bidRecyclerView;
    BidRowAdapter<T> adapter;
    /**
     * The only store of bids. BidRowAdapter keeps this same list rather than a copy, so changes
     * made here show after notifyDataSetChanged.
     */
    List<T> bids = new ArrayList<>();

    protected abstract String gameName();

    /**
     * The bids for the typed number at the given amount. An empty list adds nothing; a screen that
     * refuses the number shows its Toast here.
     */
    protected abstract List<T> makeBids(String number, int coins);

    protected abstract BidRowAdapter<T> makeAdapter(List<T> bids);

    protected abstract int coinsOf(T bid);

    protected abstract GameEntry entryOf(T bid);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_motor);
        // setContentView must come first, because setUpBar finds its views in this layout.
        setUpBar(gameName());

        numberInput = findViewById(R.id.number);
        bidRecyclerView = findViewById(R.id.recyclerview);
        TextView addButton = findViewById(R.id.add);

        adapter = makeAdapter(bids);
        bidRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bidRecyclerView.setAdapter(adapter);

        addButton.setOnClickListener(v -> {
            // The amount is checked before the number, so a bad amount shows its Toast and the
            // number is never examined.
            int coins = readCoins();
            if (coins < 0) {
                return;
            }
            // Surrounding spaces are trimmed, so " 5 " is treated as "5".
            List<T> made = makeBids(numberInput.getText().toString().trim(), coins);
            if (made.isEmpty()) {
                return;
            }
            bids.addAll(made);
            adapter.notifyDataSetChanged();
            recount();
        });
    }

    /**
     * position is an index into bids, and removing a bid shifts every later bid down by one.
     */
    protected void removeBid(int position) {
        bids.remove(position);
        adapter.notifyDataSetChanged();
        recount();
    }

    /**
     * Recomputes from scratch rather than adjusting, so adds and removes cannot drift: bids of 20
     * and 50 give 70 coins and 2 bids.
     */
    private void recount() {
        int coins = 0;
        for (T bid : bids) {
            coins += coinsOf(bid);
        }
        updateTotals(coins, bids.size());
    }

    @Override
    protected List<GameEntry> buildEntries() {
        List<GameEntry> entries = new ArrayList<>();
        for (T bid : bids) {
            entries.add(entryOf(bid));
        }
        return entries;
    }
}
