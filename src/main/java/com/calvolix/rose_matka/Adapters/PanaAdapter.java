/*
 * Shows a flat list of SinglePanaItem rows as header rows and pana cells, each with one TextView
 * of id text. The item's own view type picks the layout at creation and the branch at binding. The
 * coins map is kept by reference and read only when a row is bound, so a changed count shows only
 * after the caller has the row rebound.
 */
package com.calvolix.rose_matka.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Model.SinglePanaItem;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.OnPanelClickListener;

import java.util.List;
import java.util.Map;

/**
 * "Ank N" header rows and pana cells. A cell shows "pana (coins)" once the coins map holds the
 * pana, and a tap passes the pana to the listener.
 */
public class PanaAdapter extends RecyclerView.Adapter<PanaAdapter.PanaHolder> {

    private final List<SinglePanaItem> items;
    private final Map<String, Integer> coinsPerPana;
    private final OnPanelClickListener listener;

    public PanaAdapter(List<SinglePanaItem> items, Map<String, Integer> coinsPerPana, OnPanelClickListener listener) {
        this.items = items;
        this.coinsPerPana = coinsPerPana;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public PanaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER gets the cell layout.
        int layout = viewType == SinglePanaItem.TYPE_HEADER ? R.layout.pana_header_row : R.layout.pana_cell;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new PanaHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PanaHolder holder, int position) {
        SinglePanaItem item = items.get(position);
        if (item.getViewType() == SinglePanaItem.TYPE_HEADER) {
            holder.text.setText(item.getContent());
            // RecyclerView reuses holders only within one view type, so a header holder never
            // carries a cell's click listener.
            return;
        }
        String pana = item.getContent();
        Integer coins = coinsPerPana.get(pana);
        // A pana missing from the map shows alone; with 40 coins on "123" the cell reads "123
        // (40)".
        holder.text.setText(coins == null ? pana : pana + " (" + coins + ")");
        holder.text.setOnClickListener(v -> listener.onPanelClick(pana));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PanaHolder extends RecyclerView.ViewHolder {
        TextView text;

        public PanaHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
