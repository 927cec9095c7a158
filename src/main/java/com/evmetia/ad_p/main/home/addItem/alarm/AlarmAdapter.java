/*
 * Shows one row per alarm from the list given to setData. Each row has an ordinal title built from
 * its position, the alarm date as text and a repeat label chosen by the alarm's type code. Taps on
 * a row's time or repeat area go to AlarmItemClickListener with a tag, the row position and that
 * row's AlarmItem, so the fragment can open the matching dialog. The adapter keeps the caller's
 * list reference, not a copy, so a redraw shows whatever that list holds at that moment.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.model.AlarmItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 알람 설정 화면에서 사용할 RecyclerView Adapter
 */
class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {
    /**
     * Null until setData is first called; getItemCount and onBindViewHolder read it directly, so
     * setData must run before the RecyclerView lays out.
     */
    private ArrayList<AlarmItem> items;
    private AlarmItemClickListener listener;
    /**
     * Used only to resolve the ordinal suffix strings in onBindViewHolder.
     */
    private Context context;

    /**
     * 알람 항목 클릭 시 호출되는 이벤트 리스너
     */
    interface AlarmItemClickListener {
        /**
         * tag tells which area was tapped, and position is the value captured when the row was
         * last bound.
         */
        void onItemClick(int tag, int position, AlarmItem item);
    }

    /**
     * 생성자.
     * @param context Context
     * @param listener AlarmItemClickListener
     */
    AlarmAdapter(Context context, AlarmItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 알람 데이터를 설정함.
     * @param items 알람 데이터 목록
     */
    public void setData(ArrayList<AlarmItem> items) {
        // Swaps the list reference and redraws every row, even when the same list instance comes
        // back after an in-place edit.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alarm_item, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        AlarmItem item = items.get(position);

        // Picks the suffix by the 1-based row number: rows 1, 2 and 3 get their own strings and
        // every later row gets the nth string, e.g. position 4 shows "5" followed by
        // alarm_count_nth.
        switch (position + 1) {
            case 1:
                holder.getTitleView().setText(String.valueOf(position + 1) + context.getString(R.string.alarm_count_first));
                break;
            case 2:
                holder.getTitleView().setText(String.valueOf(position + 1) + context.getString(R.string.alarm_count_second));
                break;
            case 3:
                holder.getTitleView().setText(String.valueOf(position + 1) + context.getString(R.string.alarm_count_third));
                break;
            default:
                holder.getTitleView().setText(String.valueOf(position + 1) + context.getString(R.string.alarm_count_nth));
                break;
        }

        holder.bind(position, item);

        // Uses the default locale, so the weekday abbreviation in parentheses and the AM/PM marker
        // follow the device language; then come day/month/two-digit year and 12-hour time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("(EE), d/M/yy, h:mm a");

        String dateString = timeFormat.format(item.alarmDate);
        holder.dateTextView.setText(dateString);

        // Type codes 0 to 5 map to labels for no repeat, daily, weekly, every two weeks, monthly
        // and yearly; AlarmReceiver treats 4 as monthly.
        switch (item.alarmType) {
            case 0:
                holder.repeatTextView.setText("안함");
                break;
            case 1:
                holder.repeatTextView.setText("매일");
                break;
            case 2:
                holder.repeatTextView.setText("매주");
                break;
            case 3:
                holder.repeatTextView.setText("2주마다");
                break;
            case 4:
                holder.repeatTextView.setText("매월");
                break;
            case 5:
                holder.repeatTextView.setText("매년");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 하나의 알람 설정 정보에 해당하는 뷰 홀더
     */
    class AlarmViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        RelativeLayout timeLayout, repeatLayout;
        TextView dateTextView, repeatTextView;

        TextView getTitleView() {
            return titleView;
        }

        AlarmViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.alarm_title);
            timeLayout = (RelativeLayout) itemView.findViewById(R.id.alarm_time_layout);
            repeatLayout = (RelativeLayout) itemView.findViewById(R.id.alarm_repeat_layout);
            dateTextView = (TextView) itemView.findViewById(R.id.alarm_textview);
            repeatTextView = (TextView) itemView.findViewById(R.id.repeat_textview);
        }

        /**
         * Listeners are set again on every bind, so a recycled holder reports its new position and
         * item rather than those of the row it showed before.
         */
        void bind(final int position, final AlarmItem alarm) {
            // tag 0: 시간 설정, tag 1: 반복 설정
            timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(0, position, alarm);
                }
            });
            repeatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(1, position, alarm);
                }
            });
        }
    }
}
