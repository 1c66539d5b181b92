/*
 * Lists regular markets with name, open time, close time in 12-hour form, result, status and, for
 * a running market, a live countdown. There is no adapter-wide timer. Each running row posts its
 * own one-second update on its time TextView, and the holder keeps that runnable so a rebind can
 * cancel it first. Status "1" means running, "2" holiday and anything else closed. Tapping a
 * running card saves the market id, open/close flag and name in Session, then opens GameCategory.
 */
package com.calvolix.rose_matka.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.CommonActivitie.GameCategory;
import com.calvolix.rose_matka.Model.MarketModel.Marketdata;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterMarketNames extends RecyclerView.Adapter<AdapterMarketNames.MarketViewHolder> {

    /**
     * Copies the caller's items, so later changes to their list are not shown here.
     */
    private final List<Marketdata> data = new ArrayList<>();
    private final Context context;

    /**
     * Static and shared by every instance; it is only used on the main thread during binding and
     * countdown ticks.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public AdapterMarketNames(Context context, List<Marketdata> dataList) {
        this.context = context;
        if (dataList != null) {
            data.addAll(dataList);
        }
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        Marketdata model = data.get(position);
        // A recycled row may still carry the countdown of the market it showed before.
        holder.timetxt.removeCallbacks(holder.countdown);

        if (model != null) {
            holder.mname.setText(model.getMname());
            // The open time is shown as received; only the close time is reformatted, and it keeps
            // its old text if parsing fails.
            holder.open_time.setText(model.getMstarttime());

            try {
                Date closeTime = timeFormat.parse(model.getMclosetime());
                SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                if (closeTime != null) {
                    holder.close_time.setText(outputFormat.format(closeTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.result.setText(model.getResult());
            // getMstatus must not be null, and the check is case-sensitive.
            holder.status.setText(model.getMstatus().equals("1") ? "Betting is Running" : (model.getMstatus().equals("2") ? "Today Is Holiday" : "Betting is Closed"));
            holder.status.setTextColor(context.getResources().getColor(model.getMstatus().equals("1") ? R.color.md_green_900 : (model.getMstatus().equals("2") ? R.color.md_yellow_900 : R.color.m3_ref_palette_error20)));
            holder.playnow.setText(model.getMstatus().equals("1") ? "Play Now" : (model.getMstatus().equals("2") ? "Holiday" : "Closed"));
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            // Only running markets take taps; the listener below matches this rule.
            holder.card.setClickable(model.getMstatus().equals("1"));

            if (model.getMstatus().equals("1")) {
                holder.card.setOnClickListener(v -> {
                    Session session = new Session(context);
                    session.setMid(model.getMarketid());
                    session.setOpcl(model.getIs_op_cl());
                    session.setmarketname(model.getMname());
                    context.startActivity(new Intent(context, GameCategory.class));
                });
            } else {
                holder.card.setOnClickListener(null);
            }

            if (model.getMstatus().equals("1")) {
                // Starts a chain in which each call posts the next one a second later while time
                // remains.
                updateCountdown(holder, model);
            } else {
                holder.timetxt.setText("Play When Available");
                holder.timetxt.setTextColor(context.getResources().getColor(R.color.md_yellow_900));
            }
        }
    }

    /**
     * Shows the remaining time in the same hh:mm:ss way as the other market list. At zero or less,
     * which includes an unreadable close time, it switches the row to a closed look and posts
     * nothing more, so the chain ends.
     */
    private void updateCountdown(MarketViewHolder holder, Marketdata model) {
        Calendar calendar = Calendar.getInstance();
        long remainingTimeMillis = getRemainingTimeInMillis(model.getMclosetime(), calendar);

        if (remainingTimeMillis > 0) {
            long hours = remainingTimeMillis / (1000 * 60 * 60);
            long minutes = (remainingTimeMillis % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (remainingTimeMillis % (1000 * 60)) / 1000;

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            holder.timetxt.setText("Time : " + timeLeftFormatted);
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.md_green_900));

            // A new runnable is stored on each tick, so the removeCallbacks in onBindViewHolder
            // always cancels the pending one.
            holder.countdown = () -> updateCountdown(holder, model);
            holder.timetxt.postDelayed(holder.countdown, 1000);
        } else {
            holder.timetxt.setText("Time's up!");
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
            holder.playnow.setText("Thanks For Play");
            holder.status.setText("Market Closed");
            holder.status.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
            holder.playnow.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
            holder.card.setClickable(false);
        }
    }

    /**
     * A failed parse and a null date both return 0, which shows as time up. Otherwise it returns
     * today's close time, with seconds set to 0, minus now.
     */
    private long getRemainingTimeInMillis(String closeTime, Calendar now) {
        try {
            Date specifiedTime = timeFormat.parse(closeTime);
            if (specifiedTime != null) {
                Calendar specifiedCalendar = Calendar.getInstance();
                specifiedCalendar.set(Calendar.HOUR_OF_DAY, specifiedTime.getHours());
                specifiedCalendar.set(Calendar.MINUTE, specifiedTime.getMinutes());
                specifiedCalendar.set(Calendar.SECOND, 0);
                return specifiedCalendar.getTimeInMillis() - now.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView mname, open_time, close_time, result, status, playnow, timetxt;
        CardView card;
        /**
         * The pending countdown for this row, or null if none has been scheduled.
         */
        Runnable countdown;

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            mname = itemView.findViewById(R.id.name);
            card = itemView.findViewById(R.id.cardm);
            open_time = itemView.findViewById(R.id.open_time);
            close_time = itemView.findViewById(R.id.close_time);
            result = itemView.findViewById(R.id.result);
            status = itemView.findViewById(R.id.status);
            playnow = itemView.findViewById(R.id.playnow);
            timetxt = itemView.findViewById(R.id.time);
        }
    }
}
