/*
 * Lays out tasks two per row in a RecyclerView, each row having a left and right cell with title,
 * count, progress ring, alarm icon and due text. With six or more tasks, row p shows tasks 2p and
 * 2p+1. With fewer than six there are always three rows, tasks fill them in pairs and an add tile
 * takes the first free cell. setData swaps the collection and redraws, and onBindViewHolder sets
 * the visible sub-layouts before calling bind or bindWithAddItem. Taps reach ItemClickListener as
 * (task, null) for a cell, (task, image) for a progress circle and (null, null) for the add tile.
 */
package com.evmetia.ad_p.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.utils.CircleProgressBar;
import com.evmetia.ad_p.utils.TimeUtils;

import io.realm.OrderedRealmCollection;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.CellViewHolder> {

    /**
     * May be null until setData is first called; getItemCount and onBindViewHolder both treat null
     * as zero tasks.
     */
    private OrderedRealmCollection<Task> items;
    /**
     * Used to load drawables and strings while binding.
     */
    private Context context;
    /**
     * Receives every tap from the cells; it is fixed at construction and passed into each bind
     * call.
     */
    private ItemClickListener listener;
    /**
     * Redraws every row rather than only the changed ones, because the row count and each row's
     * layout depend on the total size.
     */
    public void setData(OrderedRealmCollection<Task> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Until setData runs, items is null, so the list shows three rows with only the add tile in
     * the first.
     */
    HomeAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_item, parent, false);

        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        // Background setting
        switch (position % 3) {
            // Styles repeat every three rows, so rows 0, 3 and 6 look alike. Each style gives one
            // side a drawable and the other a flat color, and both sides are set every time so a
            // recycled holder drops its old style.
            case 0:
                holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.cell_shadow_first));
                holder.rightLayout.setBackgroundColor(Color.parseColor("#bcb7b9"));
                break;
            case 1:
                holder.leftLayout.setBackgroundColor(Color.parseColor("#ddd9db"));
                holder.rightLayout.setBackground(context.getResources().getDrawable(R.drawable.cell_shadow_second));
                break;
            case 2:
                holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.cell_shadow_third));
                holder.rightLayout.setBackgroundColor(Color.parseColor("#f5aeca"));
                break;
        }

        // Recycled rows start flat; only the two-task layout below raises a side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from Lollipop on, hence this version guard and the one around
            // each later setElevation.
            holder.leftLayout.setElevation(0f);
            holder.rightLayout.setElevation(0f);
        }

        // Right, Left Access Attribute setting
        if (items != null && items.size() >= 6) {    // Many items.

            // No add tile appears once there are six or more tasks. Visibility is set before bind
            // so that bind can still hide the right side when there is no second task.
            holder.leftAddItemLayout.setVisibility(View.GONE);
            holder.rightAddItemLayout.setVisibility(View.GONE);
            holder.leftItemLayout.setVisibility(View.VISIBLE);
            holder.rightItemLayout.setVisibility(View.VISIBLE);

            // Example: 7 tasks give 4 rows, and row 3 starts at index 6, which equals size minus
            // one, so only the left cell is filled.
            int index = position*2;
            if (items.size() == index+1) {  // Last position, Left only
                holder.bind(items.get(index), null, listener);
            } else {    //  Both
                holder.bind(items.get(index), items.get(index+1), listener);
            }

        } else if (items == null || items.size() < 6) {
            // Below six tasks the row count is fixed at three, so each size from 0 to 5 has a
            // hand-written layout for rows 0 to 2, and rows with nothing to show hide all four
            // sub-layouts.
            int size = items != null ? items.size() : 0;

            switch (size) {
                case 0:         // Left AddItem, Others Gone
                    // With no tasks, only the left add tile of the first row is shown.
                    switch (position) {
                        case 0:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.VISIBLE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            // Customize AddItem Item
                            holder.bindWithAddItem(null, null, true, false, listener);

                            break;
                        case 1:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);
                            break;

                    }
                    break;
                case 1:         // 1:1,A  2:G,G  3:G,G
                    switch (position) {
                        case 0:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.VISIBLE);

                            // A true rightAddItem only attaches the add listener; the visibility
                            // set just above is what actually shows the tile.
                            holder.bindWithAddItem(items.get(0), null, false, true, listener);

                            break;
                        case 1:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);
                            break;

                    }
                    break;
                case 2:         // 1: Item_1, Item_2 / 2:A, G / 3:G, G
                    switch (position) {
                        case 0:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.VISIBLE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            // ElevationOverlap 처리를 위함.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The reset near the top of this method returns this side to 0
                                // when the holder is reused for another row.
                                holder.rightLayout.setElevation(20f);
                            }

                            // Both cells hold tasks here, so for two tasks the add tile moves to
                            // the left of row 1.
                            holder.bindWithAddItem(items.get(0), items.get(1), false, false, listener);

                            break;
                        case 1:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.VISIBLE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            // ElevationOverlap 처리를 위함.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.leftLayout.setElevation(20f);
                            }

                            holder.bindWithAddItem(null, null, true, false, listener);

                            break;
                        case 2:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            // ElevationOverlap 처리를 위함.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.rightLayout.setElevation(20f);
                            }
                            break;

                    }
                    break;
                case 3:         // 1:1,2  2:3,A  3:G,G
                    switch (position) {
                        case 0:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.VISIBLE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            holder.bindWithAddItem(items.get(0), items.get(1), false, false, listener);
                            break;
                        case 1:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.VISIBLE);

                            // The third task (index 2) goes left and the add tile goes right,
                            // directly after it.
                            holder.bindWithAddItem(items.get(2), null, false, true, listener);
                            break;
                        case 2:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);
                            break;

                    }
                    break;
                case 4:         // 1:1,2  2:3,4   3:A,G
                    switch (position) {
                        case 0:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.VISIBLE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            holder.bindWithAddItem(items.get(0), items.get(1), false, false, listener);
                            break;
                        case 1:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.VISIBLE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            // Row 1 holds indices 2 and 3, which leaves the add tile alone on the
                            // left of row 2.
                            holder.bindWithAddItem(items.get(2), items.get(3), false, false, listener);
                            break;
                        case 2:
                            holder.leftItemLayout.setVisibility(View.GONE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.VISIBLE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            holder.bindWithAddItem(null, null, true, false, listener);
                            break;

                    }
                    break;
                case 5:         // 1:1,2  2:3,4   3:5,A
                    switch (position) {
                        case 0:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.VISIBLE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            holder.bindWithAddItem(items.get(0), items.get(1), false, false, listener);

                            break;
                        case 1:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.VISIBLE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.GONE);

                            holder.bindWithAddItem(items.get(2), items.get(3), false, false, listener);
                            break;
                        case 2:
                            holder.leftItemLayout.setVisibility(View.VISIBLE);
                            holder.rightItemLayout.setVisibility(View.GONE);
                            holder.leftAddItemLayout.setVisibility(View.GONE);
                            holder.rightAddItemLayout.setVisibility(View.VISIBLE);

                            // The fifth task (index 4) takes the left of the last row and the add
                            // tile the right, filling all six cells. A sixth task moves to the
                            // branch above, where no add tile appears.
                            holder.bindWithAddItem(items.get(4), null, false, true, listener);
                            break;
                    }
                    break;

            }
        }
    }

    /*
     * Do the paging and cal the size
     */
    @Override
    public int getItemCount() {
        // Odd sizes round up: 7 tasks give 7/2 + 1 = 4 rows and 8 give 4. Fewer than six tasks, or
        // none, always give three rows.
        int size = 0;

        if (items != null && items.size() >= 6) {
            size = items.size() % 2 == 1 ? items.size()/2 + 1 : items.size()/2;
        } else {
            size = 3;
        }
        return size;
    }

    /**
     * Holds one row's views. Each side has an outer background layout, a task layout and an
     * add-tile layout whose visibility onBindViewHolder switches, plus text, progress and icon
     * views. As an inner class it reads the adapter's context.
     */
    class CellViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout leftLayout;
        RelativeLayout rightLayout;

        RelativeLayout leftItemLayout;
        RelativeLayout rightItemLayout;

        RelativeLayout leftAddItemLayout;
        RelativeLayout rightAddItemLayout;

        TextView leftTitle;
        TextView leftCircleText;
        ImageView leftAlarm;

        TextView rightTitle;
        TextView rightCircleText;
        ImageView rightAlarm;

        CircleProgressBar leftProgress;
        CircleProgressBar rightProgress;

        RelativeLayout leftCircleLayout;
        RelativeLayout rightCircleLayout;

        ImageView leftImage;
        ImageView rightImage;

        TextView leftDueText;
        TextView rightDueText;



        /**
         * Looks each child view up once per holder, so every rebind reuses the same references.
         */
        CellViewHolder(View itemView) {
            super(itemView);

            leftLayout = itemView.findViewById(R.id.left_layout);
            rightLayout = itemView.findViewById(R.id.right_layout);

            leftItemLayout = itemView.findViewById(R.id.left_item_layout);
            rightItemLayout = itemView.findViewById(R.id.right_item_layout);

            leftAddItemLayout = itemView.findViewById(R.id.left_add_item_layout);
            rightAddItemLayout = itemView.findViewById(R.id.right_add_item_layout);

            leftTitle = itemView.findViewById(R.id.left_main_title_textview);
            leftCircleText = itemView.findViewById(R.id.left_circle_textview);
            leftAlarm = itemView.findViewById(R.id.left_alarm_image);

            rightTitle = itemView.findViewById(R.id.right_main_title_textview);
            rightCircleText = itemView.findViewById(R.id.right_circle_textview);
            rightAlarm = itemView.findViewById(R.id.right_alarm_image);

            leftProgress = itemView.findViewById(R.id.left_circle_progress);
            rightProgress = itemView.findViewById(R.id.right_circle_progress);

            leftCircleLayout = itemView.findViewById(R.id.left_circle_layout);
            rightCircleLayout = itemView.findViewById(R.id.right_circle_layout);

            leftImage = itemView.findViewById(R.id.left_image_view);
            rightImage = itemView.findViewById(R.id.right_image_view);

            leftDueText = itemView.findViewById(R.id.left_circle_due_textview);
            rightDueText = itemView.findViewById(R.id.right_circle_due_textview);

        }

        /**
         * onBindViewHolder calls this only when there are six or more tasks. For a null task it
         * hides both that side's task layout and its add layout.
         */
        void bind(Task leftItem, Task rightItem, ItemClickListener listener) {

            if (leftItem != null) {
                leftTitle.setText(leftItem.getTitle());
                leftCircleText.setText(leftItem.getCurrentCount() + " / " + leftItem.getTargetCount());
                // Casting before dividing keeps the fraction: 3 of 4 gives 0.75 * 100 = 75, where
                // integer division would give 0.
                float value = (float) leftItem.getCurrentCount() / leftItem.getTargetCount() * 100;
                leftProgress.setProgress(value);

                // Both branches set the icon, so a recycled holder never keeps the previous task's
                // alarm state.
                if (leftItem.isAlarm()) {   // Active
                    leftAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_5_copy));
                } else {
                    leftAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_7_copy));
                }
                // A cell tap sends a null image, which the fragment turns into opening
                // AddItemActivity for this task. A circle tap sends the image, which the fragment
                // animates while it counts progress.
                leftItemLayout.setOnClickListener(view -> listener.onItemClick(leftItem, null));
                leftCircleLayout.setOnClickListener(view -> listener.onItemClick(leftItem, leftImage));

                // Prefixes the main_dday string to TimeUtils.dDayFormat of the task's end due
                // date.
                leftDueText.setText(context.getString(R.string.main_dday) + " " + TimeUtils.dDayFormat(leftItem.getEndDueDate()));

            } else {
                // Hiding here matters because onBindViewHolder made the task layout visible just
                // before this call.
                leftItemLayout.setVisibility(View.GONE);
                leftAddItemLayout.setVisibility(View.GONE);
            }

            if (rightItem != null) {
                rightTitle.setText(rightItem.getTitle());
                rightCircleText.setText(rightItem.getCurrentCount() + " / " + rightItem.getTargetCount());
                float value = (float) rightItem.getCurrentCount() / rightItem.getTargetCount() * 100;
                rightProgress.setProgress(value);

                if (rightItem.isAlarm()) {   // Active
                    rightAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_5_copy));
                } else {
                    rightAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_7_copy));
                }
                rightItemLayout.setOnClickListener(view -> listener.onItemClick(rightItem, null));
                rightCircleLayout.setOnClickListener(view -> listener.onItemClick(rightItem, rightImage));

                rightDueText.setText(context.getString(R.string.main_dday) + " " + TimeUtils.dDayFormat(rightItem.getEndDueDate()));

            } else {
                rightItemLayout.setVisibility(View.GONE);
                rightAddItemLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Used for fewer than six tasks. A true add flag only sets that side's add listener;
         * otherwise a non-null task fills the side as bind does. It never changes visibility, so
         * the caller sets all four sub-layouts first, and a side with neither a flag nor a task is
         * left untouched.
         */
        void bindWithAddItem(Task leftItem, Task rightItem, boolean leftAddItem, boolean rightAddItem, ItemClickListener listener) {

            if (leftAddItem) {  // Show AddItem
                // An add tap reports (null, null), which the fragment turns into the new-task
                // screen.
                leftAddItemLayout.setOnClickListener(view -> listener.onItemClick(null, null));
            } else if (leftItem != null){   // Show Item
                leftTitle.setText(leftItem.getTitle());
                leftCircleText.setText(leftItem.getCurrentCount() + " / " + leftItem.getTargetCount());
                float value = (float) leftItem.getCurrentCount() / leftItem.getTargetCount() * 100;
                leftProgress.setProgress(value);

                if (leftItem.isAlarm()) {   // Active
                    leftAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_5_copy));
                } else {
                    leftAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_7_copy));
                }
                leftItemLayout.setOnClickListener(view -> listener.onItemClick(leftItem, null));
                leftCircleLayout.setOnClickListener(view -> listener.onItemClick(leftItem, leftImage));

                leftDueText.setText(context.getString(R.string.main_dday) + " " + TimeUtils.dDayFormat(leftItem.getEndDueDate()));

            }

            //  One AddItem && One Item
            if (rightAddItem) {// Show AdddItem
                rightAddItemLayout.setOnClickListener(view -> listener.onItemClick(null, null));
            } else if (rightItem != null){
                rightTitle.setText(rightItem.getTitle());
                rightCircleText.setText(rightItem.getCurrentCount() + " / " + rightItem.getTargetCount());
                float value = (float) rightItem.getCurrentCount() / rightItem.getTargetCount() * 100;
                rightProgress.setProgress(value);

                if (rightItem.isAlarm()) {   // Active
                    rightAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_5_copy));
                } else {
                    rightAlarm.setImageDrawable(context.getResources().getDrawable(R.drawable.group_7_copy));
                }
                rightItemLayout.setOnClickListener(view -> listener.onItemClick(rightItem, null));
                rightCircleLayout.setOnClickListener(view -> listener.onItemClick(rightItem, rightImage));

                rightDueText.setText(context.getString(R.string.main_dday) + " " + TimeUtils.dDayFormat(rightItem.getEndDueDate()));


            }

        }
    }

    // Callback for CellItem
    interface ItemClickListener {
        /**
         * Receives (task, null) for a cell tap, (task, progress image) for a circle tap and (null,
         * null) for an add-tile tap.
         */
        void onItemClick(Task task, ImageView imageView);
    }

}
