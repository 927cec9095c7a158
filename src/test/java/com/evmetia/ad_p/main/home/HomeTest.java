/*
 * Robolectric tests of the main screen's Home grid and of the add and edit screen, using tasks
 * stored in the app's Realm. Helpers keep one main-screen controller so a test can pause and
 * resume it. Resuming reloads the grid, and the assertions after returnToMain rely on that. Every
 * click and text change idles the main looper so that posted work runs before anything is checked.
 * Tests that depend on the tap animation advance the clock by one second, sometimes pausing the
 * screen first, to show when a count is stored. Dialogs are answered through their ok and
 * dont_allow buttons.
 */
package com.evmetia.ad_p.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetia.ad_p.ADApplication;
import com.evmetia.ad_p.R;
import com.evmetia.ad_p.Tasks;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.main.MainActivity;
import com.evmetia.ad_p.main.home.addItem.AddItemActivity;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the main screen: the Home grid, adding, editing, counting taps and the
 * overdue alert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeTest {
    /**
     * Set by startMain; returnToMain and the pause-and-tap tests use this same controller.
     */
    private ActivityController<MainActivity> main;

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** Comes back to the main screen from a screen it started, as after that screen finished. */
    private void returnToMain() {
        // A pause followed by a resume runs the main screen's resume path, which reloads the grid
        // from Realm.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    private View row(int position) {
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        // The row must be laid out, and the h800dp qualifier gives the grid room for its rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // Fails if the last activity started is not of the expected class, then builds it from the
        // recorded intent so its extras arrive.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirm(boolean ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The app's dialogs use ok to accept and dont_allow to decline.
        click(dialog.findViewById(ok ? R.id.ok : R.id.dont_allow));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling lets any work posted by the text change run before Done's state is read.
        ShadowLooper.idleMainLooper();
    }

    private static boolean doneEnabled(Activity activity) {
        return activity.findViewById(R.id.done).isEnabled();
    }

    @Test
    public void homeShowsTasksWithTheAddCellAfterTheLast() {
        Task first = Tasks.store(1, "Read", 2, 5, 3);
        // Ends today, so its due text is D-Day.
        Tasks.store(2, "Run", 0, 4, 0);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        first.setAlarm(true);
        // Completed tasks must not appear on Home.
        Task finished = Tasks.store(3, "Done already", 4, 4, 1);
        finished.setComplete(true);
        finished.setCompleteDate(Tasks.daysFromNow(0));
        realm.commitTransaction();
        realm.close();

        startMain();
        // Newest order first: Run, then Read; the add cell opens the next row.
        View top = row(0);
        // Run has the higher order, so it takes the left slot of the first row.
        assertEquals("Run", text(top, R.id.left_main_title_textview));
        assertEquals("Read", text(top, R.id.right_main_title_textview));
        // The ring text is the current count over the target count.
        assertEquals("2 / 5", text(top, R.id.right_circle_textview));
        // The due text is "Due" followed by the D-day format: 3 days ahead gives D-3.
        assertEquals("Due D-3", text(top, R.id.right_circle_due_textview));
        assertEquals("Due D-Day", text(top, R.id.left_circle_due_textview));
        // The alarm set on Read gives its image group_5_copy, while Run, with no alarm set, gets
        // group_7_copy.
        assertEquals(R.drawable.group_5_copy, shadowOf(((ImageView) top.findViewById(R.id.right_alarm_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.group_7_copy, shadowOf(((ImageView) top.findViewById(R.id.left_alarm_image)).getDrawable()).getCreatedFromResId());
        // Two tasks fill the first row, so the add cell leads the second row and the third row is
        // empty, as in HomeAdapterTest's "TT A- --".
        assertTrue(row(1).findViewById(R.id.left_add_item_layout).isShown());
        assertFalse(row(1).findViewById(R.id.left_item_layout).isShown());
        assertFalse(row(2).findViewById(R.id.left_item_layout).isShown());
        assertFalse(row(2).findViewById(R.id.left_add_item_layout).isShown());
    }

    @Test
    public void addTaskFromTheMenuStoresItWithTheNextOrder() {
        // With 4 as the highest stored order, the new task is expected to get order 5.
        Tasks.store(4, "Old", 0, 3, 5);
        MainActivity home = startMain();
        shadowOf(home).clickMenuItem(R.id.add);
        AddItemActivity add = startNext(home, AddItemActivity.class);
        // Done starts disabled, because nothing has been entered yet.
        assertFalse(doneEnabled(add));

        type(add, R.id.add_title, "Stretch");
        type(add, R.id.add_target_count, "10");
        type(add, R.id.memo_text, "mornings");
        // The week button sets the default-range tag 2 and a seven-day range.
        click(add.findViewById(R.id.button_week));
        assertTrue(doneEnabled(add));

        click(add.findViewById(R.id.done));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Task stored = Tasks.find(5);
        assertEquals("Stretch", stored.getTitle());
        assertEquals(10, stored.getTargetCount());
        assertEquals("mornings", stored.getMemo());
        assertEquals(2, stored.getDueDefaultTag());
        // Seven days in milliseconds, with one hour of tolerance so a clock change inside the week
        // still passes.
        assertEquals(7 * 24 * 3600 * 1000L, stored.getEndDueDate().getTime() - stored.getStartDueDate().getTime(), 3600 * 1000L);

        returnToMain();
        // The highest order puts the new task first on the grid, with its count starting at 0.
        assertEquals("Stretch", text(row(0), R.id.left_main_title_textview));
        assertEquals("0 / 10", text(row(0), R.id.left_circle_textview));
    }

    @Test
    public void doneNeedsATitleAValidCountAndARange() {
        // Started with no "order" extra, so the screen is in add mode.
        AddItemActivity add = Robolectric.buildActivity(AddItemActivity.class).setup().get();
        type(add, R.id.add_target_count, "3");
        click(add.findViewById(R.id.button_day));
        assertFalse("empty title", doneEnabled(add));
        type(add, R.id.add_title, "Walk");
        assertTrue(doneEnabled(add));
        type(add, R.id.add_target_count, "");
        assertFalse("empty count", doneEnabled(add));
        type(add, R.id.add_target_count, "3x");
        assertFalse("non-numeric count", doneEnabled(add));
        type(add, R.id.add_target_count, "03");
        // A count with a leading zero, such as "03", is rejected even though it is numeric.
        assertFalse("leading zero", doneEnabled(add));
        type(add, R.id.add_target_count, "30");
        assertTrue(doneEnabled(add));

        // The custom range needs both of its dates.
        click(add.findViewById(R.id.custom_switch));
        // Turning on the custom range disables Done until both custom dates are picked.
        assertFalse(doneEnabled(add));
        assertTrue(add.findViewById(R.id.custom_start_layout).isShown());
        // Months here are 0-based, so 0 is January.
        pickDate(add, R.id.custom_start_layout, 2030, 0, 5);
        assertFalse(doneEnabled(add));
        pickDate(add, R.id.custom_end_layout, 2030, 1, 5);
        // The end date shows as a two-digit year, a 1-based month (index 1 appears as 2), the day,
        // and the short weekday.
        assertEquals("30. 2. 5. (Tue)", text(add.findViewById(R.id.custom_end_layout), R.id.custom_end_textview));
        assertTrue(doneEnabled(add));

        // A default range button turns the custom range off and is a valid range by itself.
        click(add.findViewById(R.id.button_day));
        assertFalse(((android.widget.Switch) add.findViewById(R.id.custom_switch)).isChecked());
        // The range button itself is a full valid range, so Done is enabled again without any
        // dates being picked.
        assertTrue(doneEnabled(add));
    }

    private static void pickDate(Activity activity, int layoutId, int year, int month, int day) {
        click(activity.findViewById(layoutId));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate also takes a 0-based month; the positive button then delivers the date to the
        // screen's listener.
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void editLoadsTheTaskAndSavesChanges() {
        Tasks.store(1, "Read", 2, 5, 3);
        MainActivity home = startMain();
        click(row(0).findViewById(R.id.left_item_layout));
        AddItemActivity edit = startNext(home, AddItemActivity.class);
        // Opening an existing task puts the screen in edit mode, with an "Edit" title.
        assertEquals("Edit", edit.getSupportActionBar().getTitle().toString());
        assertEquals("Read", text(edit.getWindow().getDecorView(), R.id.add_title));
        assertEquals("2", text(edit.getWindow().getDecorView(), R.id.add_current_count));
        assertEquals("5", text(edit.getWindow().getDecorView(), R.id.add_target_count));
        assertEquals("memo of Read", text(edit.getWindow().getDecorView(), R.id.memo_text));
        // The task was stored with default tag 2, so the default range block is shown instead of
        // the custom dates.
        assertTrue(edit.findViewById(R.id.default_end_layout).isShown());
        assertTrue(doneEnabled(edit));

        type(edit, R.id.add_title, "Read more");
        type(edit, R.id.add_target_count, "8");
        // An empty current count keeps the screen open and saves nothing.
        type(edit, R.id.add_current_count, "");
        // With the current count empty, Done leaves the screen open and writes nothing, so the
        // title change is not saved.
        click(edit.findViewById(R.id.done));
        assertFalse(edit.isFinishing());
        assertEquals("Read", Tasks.find(1).getTitle());
        type(edit, R.id.add_current_count, "4");
        // Once the current count is valid, the same press saves all three changed fields.
        click(edit.findViewById(R.id.done));
        Task task = Tasks.find(1);
        assertEquals("Read more", task.getTitle());
        assertEquals(8, task.getTargetCount());
        assertEquals(4, task.getCurrentCount());
        returnToMain();
        // The grid shows the new counts only after the main screen resumes.
        assertEquals("4 / 8", text(row(0), R.id.left_circle_textview));
    }

    @Test
    public void completeAndDeleteActOnlyWhenConfirmed() {
        Tasks.store(1, "Read", 2, 5, 3);
        Tasks.store(2, "Run", 1, 5, 3);
        // The edit screen is opened directly with the "order" extra, without going through the
        // grid.
        Intent editFirst = new Intent(RuntimeEnvironment.getApplication(), AddItemActivity.class).putExtra("order", 1);
        AddItemActivity edit = Robolectric.buildActivity(AddItemActivity.class, editFirst).setup().get();
        click(edit.findViewById(R.id.complete_text_view));
        // Declining keeps the screen open and the task active.
        confirm(false);
        assertFalse(edit.isFinishing());
        assertFalse(Tasks.find(1).isComplete());
        click(edit.findViewById(R.id.complete_text_view));
        confirm(true);
        assertTrue(edit.isFinishing());
        assertTrue(Tasks.find(1).isComplete());
        // Confirming completes the task, records a completion date, and closes the screen.
        assertTrue(Tasks.find(1).getCompleteDate() != null);

        Intent editSecond = new Intent(RuntimeEnvironment.getApplication(), AddItemActivity.class).putExtra("order", 2);
        edit = Robolectric.buildActivity(AddItemActivity.class, editSecond).setup().get();
        click(edit.findViewById(R.id.delete_text_view));
        confirm(false);
        assertEquals("Run", Tasks.find(2).getTitle());
        click(edit.findViewById(R.id.delete_text_view));
        confirm(true);
        assertTrue(edit.isFinishing());
        // The confirmed delete removes the task from Realm entirely.
        assertNull(Tasks.find(2));
    }

    @Test
    public void tappingTheRingCountsAndTheLastTapOffersToFinish() {
        Tasks.store(1, "Read", 3, 5, 3);
        startMain();
        // A tap whose fade-in ends after the screen paused is not counted.
        row(0).findViewById(R.id.left_circle_layout).performClick();
        // Pausing before the one-second animation runs means the tap is never stored: the count
        // stays at 3.
        main.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, Tasks.find(1).getCurrentCount());
        main.resume();
        ShadowLooper.idleMainLooper();

        click(row(0).findViewById(R.id.left_circle_layout));
        // Once the animation ends, the tap raises the count by 1 and adds one click record.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, Tasks.find(1).getCurrentCount());
        assertEquals(1, Tasks.find(1).getClickDatas().size());
        assertEquals("4 / 5", text(row(0), R.id.left_circle_textview));

        // This tap brings the count to 5, the target, so a dialog with the task's title offers to
        // finish it.
        click(row(0).findViewById(R.id.left_circle_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(5, Tasks.find(1).getCurrentCount());
        assertEquals("Read", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_text));
        confirm(true);
        assertTrue(Tasks.find(1).isComplete());
        // Finishing removes the task from the grid, and the add cell takes its slot.
        assertTrue(row(0).findViewById(R.id.left_add_item_layout).isShown());
    }

    @Test
    public void tappingAFinishedTaskAsksBeforeCountingOn() {
        // The task has already reached its target, 5 of 5.
        Tasks.store(1, "Read", 5, 5, 3);
        startMain();
        click(row(0).findViewById(R.id.left_circle_layout));
        // Declining the dialog stores no tap.
        confirm(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(5, Tasks.find(1).getCurrentCount());

        click(row(0).findViewById(R.id.left_circle_layout));
        // ok is pressed without idling, and the pause comes before the animation runs, so this tap
        // is also dropped.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        main.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(5, Tasks.find(1).getCurrentCount());
        main.resume();
        ShadowLooper.idleMainLooper();

        click(row(0).findViewById(R.id.left_circle_layout));
        confirm(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A confirmed tap counts past the target, to 6, without completing the task.
        assertEquals(6, Tasks.find(1).getCurrentCount());
        assertEquals(1, Tasks.find(1).getClickDatas().size());
        assertFalse(Tasks.find(1).isComplete());
    }

    @Test
    public void overdueTasksAreAlertedOnceAndCompletedOnOk() {
        // Two tasks ended one and two days ago, and one ends in two days.
        Tasks.store(1, "Late", 1, 5, -2);
        Tasks.store(2, "Later", 1, 5, -1);
        Tasks.store(3, "On time", 1, 5, 2);
        startMain();
        // The alert title starts with the number of overdue tasks, here 2.
        assertEquals("2 " + main.get().getString(R.string.alert_overdue_title),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_text));
        confirm(false);
        // Declining marks both tasks as alerted, and does not complete them.
        assertTrue(Tasks.find(1).isOverdueAlert());
        assertFalse(Tasks.find(1).isComplete());

        // Reset clears the earlier dialog, so the null check below sees only new dialogs.
        ShadowDialog.reset();
        returnToMain();
        // Tasks that were alerted once do not trigger the alert again on resume.
        assertNull(ShadowDialog.getLatestDialog());

        Tasks.store(4, "Missed", 0, 5, -3);
        returnToMain();
        // Only the newly overdue task is counted.
        assertEquals("1 " + main.get().getString(R.string.alert_overdue_title),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_text));
        confirm(true);
        assertTrue(Tasks.find(4).isComplete());
        // ok completes only the tasks in this alert; the ones declined earlier stay active.
        assertFalse(Tasks.find(1).isComplete());
        // Missed is complete, so On time, with order 3, is now the highest-order task on the grid
        // and takes the first slot.
        assertEquals("On time", text(row(0), R.id.left_main_title_textview));
    }

    @Test
    public void tasksSurviveARestart() {
        Tasks.store(1, "Read", 2, 5, 3);
        ((ADApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The task reads back with its stored values after the application's onCreate runs again,
        // so it persists in Realm.
        Task reread = Tasks.find(1);
        assertEquals("Read", reread.getTitle());
        assertEquals(2, reread.getCurrentCount());
        startMain();
        assertEquals("2 / 5", text(row(0), R.id.left_circle_textview));
    }
}
