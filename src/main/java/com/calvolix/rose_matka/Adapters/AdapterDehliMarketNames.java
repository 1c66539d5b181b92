/*
 * Lists Dehli markets with open, close and result times in 12-hour form, the result, a status and
 * a countdown to closing. A main-looper Handler rebinds every row each second through
 * notifyDataSetChanged, and each bind recomputes the countdown from the close time and the current
 * clock. onAttachedToRecyclerView keeps the list so the tick can see when it leaves its window.
 * Tapping a running market saves its id and name in Session, then opens DehliGameCategory.
 */
package com.calvolix.rose_matka.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.DehliGames.DehliGameCategory;
import com.calvolix.rose_matka.Model.DehliMarketModel.DehliMarketData;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterDehliMarketNames extends RecyclerView.Adapter<AdapterDehliMarketNames.MarketViewHolder> {
    private List<DehliMarketData> data = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Runnable updateRunnable;
    private RecyclerView recyclerView;
    private Session session;

    /**
     * Shared static formatter, used only by getRemainingTimeInMillis from bind. SimpleDateFormat
     * is not thread-safe, so it must stay on the main thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public AdapterDehliMarketNames(Context context, List<DehliMarketData> dataList) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0.
        this.data = dataList != null ? dataList : new ArrayList<>();
        startTimer();
    }

    public AdapterDehliMarketNames(List<DehliMarketData> dataList) {
        // Keeps the list reference without a null check and sets no context; onCreateViewHolder
        // fills context before the first bind.
        this.data = dataList;
        startTimer();
    }

    /**
     * Every tick calls notifyDataSetChanged, which reruns onBindViewHolder and bind(). The loop
     * stops in onDetachedFromRecyclerView, or once the list is out of its window.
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
        // Until this runs, recyclerView is null and the tick skips its window check, so it goes on
        // running.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        handler.removeCallbacks(updateRunnable);
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor context with the parent's. The Session used by the click
        // listener is remade on each holder creation.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dehli_result_layout, parent, false);
        session = new Session(context);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        DehliMarketData model = data.get(position);
        if (model != null) {
            holder.mname.setText(model.getMname());
            try {
                // All three times are parsed before any is shown, so one bad value leaves all
                // three texts as the recycled row had them. For example, "14:30" becomes "02:30
                // PM" in an English locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                Date open_time = inputFormat.parse(model.getMstarttime());
                Date close_time = inputFormat.parse(model.getMclosetime());
                Date result_time = inputFormat.parse(model.getResultTime());

                SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                holder.open_time.setText(outputFormat.format(open_time));
                holder.close_time.setText(outputFormat.format(close_time));
                holder.result_time.setText(outputFormat.format(result_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Shows as "result  (yesresult)".
            holder.result.setText(model.getResult()+"  ("+model.getYesresult()+")");

            // Only a play status of "1" attaches the listener that opens the game; any other row
            // drops the listener a recycled holder may have. Otherwise an mstatus of "2" marks a
            // holiday, and anything else means closed. Both status fields must be non-null.
            if (model.getPlayStatus().equalsIgnoreCase("1")) {
                holder.status.setText("Betting is Running");
                holder.playnow.setText("Play Now");
                holder.status.setTextColor(context.getResources().getColor(R.color.md_green_900));
                holder.card.setOnClickListener(v -> {
                    session.setMid(model.getMarketid());
                    session.setmarketname(model.getMname());
                    context.startActivity(new Intent(context, DehliGameCategory.class));
                });
            } else {
                holder.card.setOnClickListener(null);
                if(model.getMstatus().equalsIgnoreCase("2")) {
                    holder.status.setText("Today Is Holiday");
                    holder.playnow.setText("Holiday");
                    holder.status.setTextColor(context.getResources().getColor(R.color.md_yellow_A700));
                }
                else {
                    holder.status.setText("Betting is Closed");
                    holder.playnow.setText("Closed");
                    holder.status.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
                }
            }
            // After the listener, which makes the card clickable, so a closed countdown can turn
            // that off again.
            bind(holder, model);
            // The background is reset on every bind, so no earlier colour survives recycling.
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView mname, open_time, close_time, result,result_time, status, playnow, timetxt;
        CardView card;

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            mname = itemView.findViewById(R.id.name);
            card = itemView.findViewById(R.id.cardm);
            open_time = itemView.findViewById(R.id.open_time);
            close_time = itemView.findViewById(R.id.close_time);
            result_time = itemView.findViewById(R.id.result_time);
            result = itemView.findViewById(R.id.result);
            status = itemView.findViewById(R.id.status);
            playnow = itemView.findViewById(R.id.playnow);
            timetxt = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Splits the remaining time into hours, minutes and seconds. For example, 5,025,000 ms gives 1
     * h (3,600,000), then 1,425,000 / 60,000 = 23 min, then 45,000 / 1000 = 45 s, shown as "Time :
     * 01:23:45". Zero or less, including a failed parse, shows "Time's up!" and turns the card's
     * clickability off.
     */
    private void bind(MarketViewHolder holder, DehliMarketData model) {
        Calendar calendar = Calendar.getInstance();
        long remainingTimeMillis = getRemainingTimeInMillis(model.getMclosetime(), calendar);

        if (remainingTimeMillis > 0) {
            long hours = (remainingTimeMillis / (1000 * 60 * 60));
            long minutes = (remainingTimeMillis % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (remainingTimeMillis % (1000 * 60)) / 1000;

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            holder.timetxt.setText("Time : " + timeLeftFormatted);
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.md_green_900));
        } else {
            holder.timetxt.setText("Time's up!");
            holder.card.setClickable(false);
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
        }
    }

    /**
     * Puts the parsed hour and minute onto today's date, with seconds set to 0, and subtracts the
     * current time. For example, at 13:00:00 with a close of "14:30", the result is 5,400,000 ms.
     * After the close it is negative. A null parse leaves the calendar at the present, so the
     * result is about 0. A ParseException returns 0.
     */
    private long getRemainingTimeInMillis(String closeTime, Calendar now) {
        try {
            Date specifiedTime = timeFormat.parse(closeTime);
            Calendar specifiedCalendar = Calendar.getInstance();

            if (specifiedTime != null) {
                specifiedCalendar.set(Calendar.HOUR_OF_DAY, specifiedTime.getHours());
                specifiedCalendar.set(Calendar.MINUTE, specifiedTime.getMinutes());
                specifiedCalendar.set(Calendar.SECOND, 0);
            }

            return specifiedCalendar.getTimeInMillis() - now.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
