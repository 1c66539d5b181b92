/*
 * Lists wallet transactions with amount, date and time, and remark, and marks every row either
 * Pending or Success. The constructor's flag makes that choice once for the whole list. A
 * main-looper Handler started in the constructor rebinds all rows each second, using the
 * RecyclerView reference saved on attach. onCreateViewHolder supplies the context that binding
 * uses for colours and icons.
 */
package com.calvolix.rose_matka.Adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Model.TransModel.TransData;
import com.calvolix.rose_matka.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTransHistory extends RecyclerView.Adapter<AdapterTransHistory.MarketViewHolder> {
    private List<TransData> data = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Runnable updateRunnable;
    private RecyclerView recyclerView;

    /**
     * One flag for all rows: "1" in any case shows Pending, any other value shows Success.
     */
    String iswidth;

    public AdapterTransHistory(Context context, List<TransData> dataList,String iswidth) {
        this.context = context;
        this.iswidth= iswidth;
        // A null list becomes an empty one, so getItemCount returns 0.
        this.data = dataList != null ? dataList : new ArrayList<>();
        startTimer();
    }

    public AdapterTransHistory(List<TransData> dataList) {
        this.data = dataList;
        // Without a flag the rows show Success. No context is set here; onCreateViewHolder
        // supplies it before any bind.
        this.iswidth = "0";
        startTimer();
    }

    /**
     * Rebinds all rows every 1000 ms. The loop stops through removeCallbacks in
     * onDetachedFromRecyclerView, or once the list is out of its window.
     */
    private void startTimer() {
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // The list leaves its window when its screen is destroyed, and the loop ends there.
                if (recyclerView != null && !recyclerView.isAttachedToWindow()) {
                    return;
                }
                notifyDataSetChanged();
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(updateRunnable);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Until this runs, recyclerView is null and the tick runs without its window check.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the pending tick so the handler stops rebinding a list that is gone.
        handler.removeCallbacks(updateRunnable);
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Needed by onBindViewHolder for colours and drawables; holders are always created before
        // they are bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        TransData model = data.get(position);

        holder.amount.setText(model.getTransactionValue());
        holder.time.setText(model.getFormattedDate()+" "+model.getTrTime());
        // Joining with "" makes a String; a null remark shows as the text "null".
        holder.remark.setText(model.getTransactionRemark()+"");
        // Any case of "1" marks the row Pending.
        if(iswidth.equalsIgnoreCase("1")) {
            holder.suctxt.setText("Pending");
            holder.suctxt.setTextColor(context.getResources().getColor(R.color.md_yellow_800));
            holder.sucimg.setImageDrawable(context.getDrawable(R.drawable.pending_ic));
        }else{
            holder.suctxt.setText("Success");
            holder.suctxt.setTextColor(context.getResources().getColor(R.color.md_green_500));
            holder.sucimg.setImageDrawable(context.getDrawable(R.drawable.check_mark));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView amount,time,remark,suctxt;
        ImageView sucimg;
        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            time = itemView.findViewById(R.id.date);
            remark = itemView.findViewById(R.id.remark);
            sucimg = itemView.findViewById(R.id.sucimg);
            suctxt=itemView.findViewById(R.id.suctxt);
        }
    }
}
