/*
 * Generic RecyclerView adapter for bid lists. Each screen supplies a RowText that turns one item
 * into the three texts of a row, and an OnRemoveListener that receives positions. The adapter
 * keeps the caller's list and never changes it: removal happens in the listener, after which the
 * caller must notify the adapter.
 */
package com.calvolix.rose_matka.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.R;

import java.util.List;

/**
 * One bid_row per bid: number, coins, session and a remove action that reports the row's current
 * position. What a row shows comes from the RowText given by the caller.
 */
public class BidRowAdapter<T> extends RecyclerView.Adapter<BidRowAdapter.RowHolder> {

    public interface RowText<T> {
        // Number, coins and session of one bid, in that order.
        String[] of(T item);
    }

    /**
     * Receives an index into the list given to the constructor.
     */
    public interface OnRemoveListener {
        void onRemove(int position);
    }

    private final List<T> items;
    private final RowText<T> rowText;
    private final OnRemoveListener listener;

    public BidRowAdapter(List<T> items, RowText<T> rowText, OnRemoveListener listener) {
        // Stored as given, so the caller's later adds and removes are what the rows show.
        this.items = items;
        this.rowText = rowText;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // The array needs at least three elements; only the first three are used.
        String[] text = rowText.of(items.get(position));
        holder.number.setText(text[0]);
        holder.coins.setText(text[1]);
        holder.session.setText(text[2]);
        // The position is read at tap time, so earlier removals do not shift the wrong row out.
        holder.remove.setOnClickListener(v -> {
            int current = holder.getBindingAdapterPosition();
            // The position is NO_POSITION while the row is being removed or is unbound, so a quick
            // second tap during a removal is ignored.
            if (current != RecyclerView.NO_POSITION) {
                listener.onRemove(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        TextView number, coins, session, remove;

        /**
         * Views are looked up once per holder and reused as rows scroll.
         */
        public RowHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            coins = itemView.findViewById(R.id.coins);
            session = itemView.findViewById(R.id.session);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
