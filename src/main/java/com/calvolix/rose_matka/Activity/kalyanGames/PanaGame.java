/*
 * Shows a grid of all panas of one kind, grouped by ank. onCreate fetches the rows from
 * PanaListHelper. Each tap runs readCoins and adds that amount to the pana's running total in
 * coinsPerPana, the map the adapter also receives so it can show the amounts. Unlike the list
 * games, bids carry no session of their own and cannot be removed: Submit stamps every pana with
 * the session selected at that moment.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Adapters.PanaAdapter;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.SinglePanaItem;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.OnPanelClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Panas listed under their ank. Each tap on a pana adds the entered coins to it, shown as
 * "pana (coins)", and Submit sends one entry per pana with coins.
 */
public abstract class PanaGame extends BidGameActivity implements OnPanelClickListener {

    private static final int COLUMNS = 3;

    private final String gameName;
    private final String kind;
    private final String gameType;
    /**
     * Insertion order is kept, so entries go out in the order the panas were first tapped, and a
     * pana appears only once however often it is tapped.
     */
    Map<String, Integer> coinsPerPana = new LinkedHashMap<>();
    /**
     * Built in onCreate before the layout manager, because the span lookup reads it.
     */
    List<SinglePanaItem> items;
    PanaAdapter adapter;

    /**
     * kind is PanaListHelper.SINGLE or DOUBLE; gameType is the type sent with each entry.
     */
    protected PanaGame(String gameName, String kind, String gameType) {
        this.gameName = gameName;
        this.kind = kind;
        this.gameType = gameType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pana_game);
        setUpBar(gameName);

        items = PanaListHelper.buildPanaList(kind);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMNS);
        // A header takes a whole line, a pana one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 columns a header fills a whole row, and the panas below it fall three to
                // a row.
                return items.get(position).getViewType() == SinglePanaItem.TYPE_HEADER ? COLUMNS : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PanaAdapter(items, coinsPerPana, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPanelClick(String pana) {
        int coins = readCoins();
        if (coins < 0) {
            return;
        }
        // Taps add up: 20 tapped twice on 128 gives "128 (40)".
        coinsPerPana.put(pana, coinsPerPana.getOrDefault(pana, 0) + coins);
        adapter.notifyDataSetChanged();

        // The count is of distinct panas, not taps: two taps on 128 and one on 137 give 2 bids.
        int total = 0;
        for (int value : coinsPerPana.values()) {
            total += value;
        }
        updateTotals(total, coinsPerPana.size());
    }

    @Override
    protected List<GameEntry> buildEntries() {
        // Read once at submit, so a pana tapped under Open but submitted after switching to Close
        // goes out as Close.
        String openClose = selectedSession();
        List<GameEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : coinsPerPana.entrySet()) {
            entries.add(new GameEntry(entry.getKey(), gameType, openClose, entry.getValue(), ""));
        }
        return entries;
    }
}
