/*
 * Checks how the Home grid adapter places tasks and the add cell, without starting an activity or
 * a Realm. The layout helper fills the adapter with unmanaged tasks, binds a new view holder for
 * each adapter position, and turns each row's two slots into a letter code. The test then compares
 * those codes for 0 to 8 tasks. From 0 to 5 tasks the grid keeps exactly three rows, with the add
 * cell in the first free slot. From 6 tasks on it has one row per two tasks and no add cell.
 */
package com.evmetia.ad_p.main.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.evmetia.ad_p.c.Task;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Home grid's layout rules: two tasks a row; under 6 tasks three rows with the add cell in
 * the first free slot, from 6 on only tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

    /** Each row's two slots: T a task, A the add cell, - nothing. */
    private static String layout(int tasks) {
        // Tasks made with new and put in a plain RealmList are unmanaged, so this test needs no
        // Realm instance.
        RealmList<Task> items = new RealmList<>();
        for (int i = 0; i < tasks; i++) {
            Task task = new Task();
            task.setTitle("task " + i);
            // A target count and an end date are set because binding a task cell uses both.
            task.setTargetCount(2);
            task.setEndDueDate(new java.util.Date());
            items.add(task);
        }
        // A no-op listener, since this test never taps a cell.
        HomeAdapter adapter = new HomeAdapter(RuntimeEnvironment.getApplication(), (task, image) -> { });
        adapter.setData(items);
        StringBuilder slots = new StringBuilder();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // A fresh holder is created and bound for every position, so nothing carries over
            // between rows.
            HomeAdapter.CellViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
            slots.append(slot(holder.leftItemLayout, holder.leftAddItemLayout))
                    .append(slot(holder.rightItemLayout, holder.rightAddItemLayout)).append(' ');
        }
        // trim removes only the space left after the last row.
        return slots.toString().trim();
    }

    private static char slot(View item, View add) {
        // A visible task cell takes precedence; if neither the task cell nor the add cell is
        // visible, the slot is empty.
        return item.getVisibility() == View.VISIBLE ? 'T' : add.getVisibility() == View.VISIBLE ? 'A' : '-';
    }

    @Test
    public void addCellFollowsTheLastTaskUntilSixTasks() {
        // Even with no tasks there are three rows, and the add cell takes the first slot.
        assertEquals("A- -- --", layout(0));
        assertEquals("TA -- --", layout(1));
        assertEquals("TT A- --", layout(2));
        assertEquals("TT TA --", layout(3));
        assertEquals("TT TT A-", layout(4));
        assertEquals("TT TT TA", layout(5));
        assertEquals("TT TT TT", layout(6));
        // Seven tasks need four rows; the last row has one task, an empty slot and no add cell.
        assertEquals("TT TT TT T-", layout(7));
        assertEquals("TT TT TT TT", layout(8));
    }
}
