/*
 * Lists a user's bids, one row per BidHistoryData: market with its open/close label, number,
 * amount, date and time, game type name and, when the adapter's flag is "1", the win amount. A
 * Handler on the main looper starts a loop in the constructor that calls notifyDataSetChanged
 * every second, so each row is bound again each tick. The loop stops when the adapter is detached
 * from its RecyclerView. The context and a Session are taken from the parent view each time a
 * holder is created.
 */
package com.calvolix.rose_matka.Adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterBidHistory extends RecyclerView.Adapter<AdapterBidHistory.MarketViewHolder> {
    private List<BidHistoryData> data = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Runnable updateRunnable;
    private Session session;
    /**
     * Applies to the whole adapter, not per row: "1" in any case shows the win amount on every
     * row.
     */
    String iswin;

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public AdapterBidHistory(Context context, List<BidHistoryData> dataList, String iswin) {
        this.context = context;
        this.iswin = iswin;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.data = dataList != null ? dataList : new ArrayList<>();
        startTimer();
    }

    public AdapterBidHistory(List<BidHistoryData> dataList) {
        // Stores the caller's list reference as it is and sets no context. onCreateViewHolder then
        // supplies the context before any row is bound.
        this.data = dataList;
        startTimer();
    }

    /**
     * The runnable posts itself again after each run, 1000 ms apart. The first post runs on the
     * next main-loop pass, so rebinding starts before the list is shown.
     */
    private void startTimer() {
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(updateRunnable);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops the pending tick; without it the handler keeps posting and holds this adapter
        // after its list is gone.
        handler.removeCallbacks(updateRunnable);
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwrites the constructor's context with the parent's each time. A new Session replaces
        // the field on every holder creation.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.played, parent, false);
        session = new Session(context);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        BidHistoryData model = data.get(position);

        // Shows as "name ( label ) ", with the open/close value in brackets.
        holder.bazar.setText(model.getMarketName()+" ( "+model.getOpenClose()+" ) ");
        holder.bet.setText(model.getGameNumber());
        holder.amount.setText(model.getBetAmount());
        if(iswin.equalsIgnoreCase("1")){
            holder.bid_status.setText("Win Amount : "+model.getWinValue());
            holder.win_amount_view.setVisibility(View.VISIBLE);
        }
        else {
            // Hides the win row again, because a recycled holder may still show it from a winning
            // bid.
            holder.win_amount_view.setVisibility(View.GONE);
        }
        holder.time.setText(model.getFormattedDate()+" "+model.getGameTime());

        // Codes "1" to "5" map to the five bet names; any other code reads "Wrong Bid".
        // getGameType must not be null.
        if(model.getGameType().equalsIgnoreCase("1")){
            holder.gametype.setText("Single");
        }else if(model.getGameType().equalsIgnoreCase("2")){
            holder.gametype.setText("Jodi");
        }else if(model.getGameType().equalsIgnoreCase("3")){
            holder.gametype.setText("Single Pana");
        }else if(model.getGameType().equalsIgnoreCase("4")){
            holder.gametype.setText("Double Pana");
        }else if(model.getGameType().equalsIgnoreCase("5")){
            holder.gametype.setText("Tripple Pana");
        }
        else {
            holder.gametype.setText("Wrong Bid");
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView bazar, bet,gametype,amount,time,bid_status;
        LinearLayout win_amount_view;
        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            bazar = itemView.findViewById(R.id.bazar);
            bet = itemView.findViewById(R.id.bet);
            gametype = itemView.findViewById(R.id.game);
            amount = itemView.findViewById(R.id.amount);
            time = itemView.findViewById(R.id.time);
            bid_status = itemView.findViewById(R.id.bid_status);
            win_amount_view = itemView.findViewById(R.id.win_amount_view);
        }
    }
}
