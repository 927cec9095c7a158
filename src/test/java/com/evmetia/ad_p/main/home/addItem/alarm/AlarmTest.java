/*
 * Drives the alarm feature end to end under Robolectric. Small helpers tap views and then drain
 * the main looper, pick popup-menu entries, and open the edit screen for a stored task. The tests
 * walk AlarmActivity's count, time and repeat dialogs, hand its result back to AddItemActivity,
 * and check what Done stores in Tasks and schedules with the shadow AlarmManager. Other tests feed
 * AlarmItem lists straight into the add screen's result and call AlarmReceiver.onReceive with the
 * intents of scheduled alarms. That checks notifications, alarms set again and alarms cancelled.
 * The `editing` controller set by edit() is paused and resumed around each activity-for-result
 * exchange.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.Tasks;
import com.evmetia.ad_p.c.Alarm;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.main.MainActivity;
import com.evmetia.ad_p.main.home.addItem.AddItemActivity;
import com.evmetia.ad_p.model.AlarmItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The alarms editor opened from the edit screen, the alarms Done sets, and the
 * receiver that fires them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every scheduling assertion reads this service's shadow, which lists all alarms the code
     * under test has set and not cancelled.
     */
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * Runs the queued main-looper work after the click, so dialogs shown and list updates posted
     * by the click exist before the next lookup or assertion.
     */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root has
     * no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Always the most recently shown dialog, so opening a picker changes what this returns; tests
     * keep a reference to a dialog they must return to.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the item at position of the popup menu the anchor opens. */
    private void choose(View anchor, int position) {
        tap(anchor);
        // The list is taken from the latest popup window, so the tap above that opens it must come
        // first.
        ListView list = findList((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // getChildAt(position) only finds the row if it is laid out and the first visible child is
        // position 0.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search returning the first ListView at or below group, or null when there is
     * none, in which case choose() throws.
     */
    private static ListView findList(ViewGroup group) {
        if (group instanceof ListView) return (ListView) group;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                ListView list = findList((ViewGroup) group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /**
     * Controller of the screen edit() opened last; tests pause it while AlarmActivity is in front
     * and resume it once the result is delivered.
     */
    private ActivityController<AddItemActivity> editing;

    private AddItemActivity edit(int order) {
        Intent intent = new Intent(app, AddItemActivity.class).putExtra("order", order);
        // setup() takes the screen through create, start and resume with the "order" extra naming
        // the task to load.
        editing = Robolectric.buildActivity(AddItemActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return editing.get();
    }

    @Test
    public void editorSetsCountTimeAndRepeatAndDoneSchedulesThem() {
        // AsyncTasks then run inline in the thread that starts them, so their work finishes within
        // the tap that triggers it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // edit(1) and Tasks.find(1) below both refer to this task by 1.
        Tasks.store(1, "Read", 0, 5, 30);
        AddItemActivity edit = edit(1);
        assertEquals("0 " + app.getString(R.string.add_alarm_text), text(edit.getWindow().getDecorView(), R.id.alarm_textview));
        tap(edit.findViewById(R.id.alarm_layout));
        // Mimics the edit screen going behind AlarmActivity, as it would on a device.
        editing.pause();
        // The intent the edit screen started for a result builds AlarmActivity with the same
        // extras, and later routes the result back.
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = alarms.getWindow().getDecorView();
        RecyclerView list = alarms.findViewById(R.id.recycler_view);

        // Count: Cancel keeps the list, OK grows it to the number picked.
        tap(alarms.findViewById(R.id.alarm_layout));
        ((NumberPicker) dialogView().findViewById(R.id.number_picker)).setValue(3);
        // dont_allow is the Cancel button, so the picked 3 must not reach the list.
        tap(dialogView().findViewById(R.id.dont_allow));
        assertEquals(0, list.getAdapter().getItemCount());
        tap(alarms.findViewById(R.id.alarm_layout));
        ((NumberPicker) dialogView().findViewById(R.id.number_picker)).setValue(2);
        // The adapter's list changes only on the main thread, together with the redraw.
        dialogView().findViewById(R.id.ok).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        // The count row reflects the new size only after the looper drain that updated the list.
        assertEquals("2 " + app.getString(R.string.add_alarm_text), text(screen, R.id.alarm_textview));

        // Time of the first alarm: date and time pickers, undone by Cancel and kept on OK.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1" + app.getString(R.string.alarm_count_first), text(first, R.id.alarm_title));
        tap(first.findViewById(R.id.alarm_time_layout));
        // The date button's initial text, kept to prove that Cancel below throws away the date
        // picked in between.
        String today = text(dialogView(), R.id.first_button);
        // Held because the date picker opened next becomes the latest dialog.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        tap(dialogView().findViewById(R.id.first_button));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2031, 4, 9);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Cancel on the time dialog, after a date was already picked in it.
        tap(cancelled.findViewById(R.id.dont_allow));
        tap(first.findViewById(R.id.alarm_time_layout));
        assertEquals(today, text(dialogView(), R.id.first_button));
        View timeDialog = dialogView();
        Dialog timeSetting = ShadowDialog.getLatestDialog();
        tap(timeDialog.findViewById(R.id.first_button));
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: 4 is May, so 2031-05-09, a Friday, as the assertion below
        // shows.
        datePicker.updateDate(2031, 4, 9);
        tap(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2031. 05. 09. (Fri)", text(timeDialog, R.id.first_button));
        tap(timeDialog.findViewById(R.id.second_button));
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(7, 30);
        tap(timePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(timeSetting.findViewById(R.id.ok));
        first = list.findViewHolderForAdapterPosition(0).itemView;
        // The row uses another format than the dialog: weekday, then day/month/two-digit year,
        // then 12-hour time.
        assertEquals("(Fri), 9/5/31, 7:30 AM", text(first, R.id.alarm_textview));

        // Repeat of the second alarm: monthly until a picked date; "never" hides the end row.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        tap(second.findViewById(R.id.alarm_repeat_layout));
        View repeatDialog = dialogView();
        Dialog repeatSetting = ShadowDialog.getLatestDialog();
        // The end row stays hidden until a repeating choice is made.
        assertFalse(repeatDialog.findViewById(R.id.second_layout).isShown());
        // Popup position 4 is the monthly entry; the stored repeat type checked at the end is also
        // 4.
        choose(repeatDialog.findViewById(R.id.first_button), 4);
        assertEquals(app.getString(R.string.alarm_repeat_month), text(repeatDialog, R.id.first_button));
        assertTrue(repeatDialog.findViewById(R.id.second_layout).isShown());
        // An end date picker closed without a date leaves the repeat without an end.
        choose(repeatDialog.findViewById(R.id.second_button), 1);
        // BUTTON_NEGATIVE dismisses the end date picker without a date.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        tap(repeatSetting.findViewById(R.id.ok));
        tap(second.findViewById(R.id.alarm_repeat_layout));
        // Reopening shows the end as never, so the dismissed picker left no end date.
        assertEquals(app.getString(R.string.alarm_repeat_never), text(dialogView(), R.id.second_button));
        // Cancel undoes a changed repeat.
        choose(dialogView().findViewById(R.id.first_button), 5);
        // Position 5 was chosen, then cancelled; the reopened dialog below must still show
        // monthly.
        tap(dialogView().findViewById(R.id.dont_allow));
        tap(second.findViewById(R.id.alarm_repeat_layout));
        repeatDialog = dialogView();
        repeatSetting = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alarm_repeat_month), text(repeatDialog, R.id.first_button));
        choose(repeatDialog.findViewById(R.id.second_button), 1);
        DatePickerDialog endPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January: 2032-01-31, a Saturday.
        endPicker.updateDate(2032, 0, 31);
        tap(endPicker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2032. 01. 31. (Sat)", text(repeatDialog, R.id.second_button));
        tap(repeatSetting.findViewById(R.id.ok));
        // Compared with a literal rather than a string resource, so this depends on the row's
        // monthly label being exactly this text.
        assertEquals("매월", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.repeat_textview));

        // Up hands the list back; the edit screen counts it and Done stores and sets the alarms.
        shadowOf(alarms).clickMenuItem(android.R.id.home);
        assertTrue(alarms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(alarms).getResultCode());
        // Separately built activities do not pass results to each other, so the test delivers
        // AlarmActivity's result to the edit screen itself before resuming it.
        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, shadowOf(alarms).getResultIntent());
        editing.resume();
        ShadowLooper.idleMainLooper();
        assertEquals("2 " + app.getString(R.string.add_alarm_text), text(edit.getWindow().getDecorView(), R.id.alarm_textview));
        tap(edit.findViewById(R.id.done));

        Task task = Tasks.find(1);
        assertTrue(task.isAlarm());
        assertEquals(2, task.getAlarmDatas().size());
        // Index 1 is the second row, the one set to monthly.
        Alarm monthly = task.getAlarmDatas().get(1);
        assertEquals(4, monthly.getRepeatType());
        // Only the day is compared, since the stored end also has a time part.
        assertEquals("2032-01-31", new SimpleDateFormat("yyyy-MM-dd").format(monthly.getEndRepeat()));
        List<ScheduledAlarm> scheduled = shadowOf(alarmManager).getScheduledAlarms();
        // Done schedules one system alarm per alarm in the list.
        assertEquals(2, scheduled.size());
    }

    @Test
    public void editingKeepsItsAlarmsAndCancelsTheOnesThatGo() {
        // Types 1 and 2 get request codes 101 and 102, which identify them in the scheduled list
        // below.
        addWithAlarms(new ArrayList<>(java.util.Arrays.asList(alarm(1), alarm(2))));
        // A pause and resume (the screen off and on) leaves the loaded alarms as they are.
        AddItemActivity edit = edit(1);
        // Screen off and on; the alarm count must still read 2 afterwards.
        editing.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("2 " + app.getString(R.string.add_alarm_text), text(edit.getWindow().getDecorView(), R.id.alarm_textview));
        tap(edit.findViewById(R.id.done));
        assertEquals(2, Tasks.find(1).getAlarmDatas().size());
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());

        // An alarm removed in the editor stops with the save; deleting the task stops the rest.
        edit = edit(1);
        tap(edit.findViewById(R.id.alarm_layout));
        editing.pause();
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Stands for the editor returning a list from which alarm(1) was removed.
        shadowOf(edit).receiveResult(open, Activity.RESULT_OK,
                new Intent().putExtra("alarmList", new ArrayList<>(java.util.Collections.singletonList(alarm(2)))));
        editing.resume();
        ShadowLooper.idleMainLooper();
        tap(edit.findViewById(R.id.done));
        assertEquals(1, Tasks.find(1).getAlarmDatas().size());
        List<ScheduledAlarm> left = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, left.size());
        // Only 102 remains, so saving cancelled the alarm with request code 101.
        assertEquals(102, fired(left.get(0)).getIntExtra("requestCode", -1));

        edit = edit(1);
        tap(edit.findViewById(R.id.delete_text_view));
        // Confirms the delete dialog; with the task gone, no alarm may remain.
        tap(dialogView().findViewById(R.id.ok));
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    /** Adds a task titled "Stretch" with these alarms through the add screen and its Done. */
    private List<ScheduledAlarm> addWithAlarms(ArrayList<AlarmItem> alarms) {
        // Built without an "order" extra, the screen creates a new task rather than loading one.
        AddItemActivity add = Robolectric.buildActivity(AddItemActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.add_title)).setText("Stretch");
        ((TextView) add.findViewById(R.id.add_target_count)).setText("3");
        // The title, target count "3" and button_day are set before Done.
        tap(add.findViewById(R.id.button_day));
        tap(add.findViewById(R.id.alarm_layout));
        Intent open = shadowOf(add).getNextStartedActivityForResult().intent;
        // The alarm list is injected as AlarmActivity's result without opening AlarmActivity.
        shadowOf(add).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("alarmList", alarms));
        ShadowLooper.idleMainLooper();
        // Done is clicked as a menu item here, while the edit tests tap the done view.
        shadowOf(add).clickMenuItem(R.id.done);
        // Returns every alarm the shadow holds, including any set earlier in the same test.
        return shadowOf(alarmManager).getScheduledAlarms();
    }

    private static AlarmItem alarm(int type) {
        AlarmItem item = new AlarmItem();
        item.alarmType = type;
        // Request code 100 + type keeps codes distinct within a test and lets assertions map a
        // code back to its type, e.g. alarm(4) gets 104.
        item.requestCode = 100 + type;
        return item;
    }

    private static Intent fired(ScheduledAlarm alarm) {
        // The intent saved in the PendingIntent the alarm was set with, i.e. what AlarmReceiver
        // would be given when it fires.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void eachRepeatTypeIsSetWithItsInterval() {
        ArrayList<AlarmItem> alarms = new ArrayList<>();
        for (int type = 0; type <= 5; type++) alarms.add(alarm(type));
        long day = AlarmManager.INTERVAL_DAY;
        // Indexed by alarm type: 0 set once, then daily, weekly, two-weekly, 0 for monthly (set
        // again by the receiver, as the last test shows), and 365 days for yearly.
        long[] intervals = {0, day, 7 * day, 14 * day, 0, 365 * day};
        List<ScheduledAlarm> scheduled = addWithAlarms(alarms);
        assertEquals(6, scheduled.size());
        for (ScheduledAlarm alarm : scheduled) {
            Intent intent = fired(alarm);
            // The type is read back from each intent, so the order of the shadow's list does not
            // matter.
            int type = intent.getIntExtra("alarmType", -1);
            assertEquals("type " + type, intervals[type], alarm.interval);
            assertEquals(100 + type, intent.getIntExtra("requestCode", -1));
            assertEquals("Stretch", intent.getStringExtra("title"));
        }
    }

    @Test
    public void firingPostsANotificationThatOpensTheMainScreen() {
        ScheduledAlarm once = addWithAlarms(new ArrayList<>(java.util.Collections.singletonList(alarm(0)))).get(0);
        // Calls the receiver directly with the alarm's own intent, as if it had fired.
        new AlarmReceiver().onReceive(app, fired(once));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Stretch", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification would start MainActivity.
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // A one-off alarm is not set again.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void anAlarmPastItsEndIsCancelledInsteadOfNotifying() {
        AlarmItem daily = alarm(1);
        // Ends yesterday, so firing it must cancel it instead of notifying.
        daily.endRepeatDate = Tasks.daysFromNow(-1);
        daily.endRepeatCount = 1;
        AlarmItem weekly = alarm(2);
        // Ends in three days, so it still notifies and stays set.
        weekly.endRepeatDate = Tasks.daysFromNow(3);
        List<ScheduledAlarm> scheduled = addWithAlarms(new ArrayList<>(java.util.Arrays.asList(daily, weekly)));
        for (ScheduledAlarm alarm : scheduled) new AlarmReceiver().onReceive(app, fired(alarm));

        assertEquals(1, notifications().size());
        List<ScheduledAlarm> left = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, left.size());
        // The surviving alarm is the weekly one, request code 102.
        assertEquals(102, fired(left.get(0)).getIntExtra("requestCode", -1));
    }

    @Test
    public void aMonthlyAlarmIsSetAgainOneMonthOn() {
        AlarmItem monthly = alarm(4);
        // Ends in 90 days, late enough for the next month's firing to be set.
        monthly.endRepeatDate = Tasks.daysFromNow(90);
        List<ScheduledAlarm> first = addWithAlarms(new ArrayList<>(java.util.Arrays.asList(monthly, alarm(3))));
        // Taken after scheduling and before firing, as the reference for the next month's trigger.
        long before = System.currentTimeMillis();
        for (ScheduledAlarm alarm : first) new AlarmReceiver().onReceive(app, fired(alarm));

        // Each alarm posts under its own request code, so both notifications stay.
        assertEquals(2, notifications().size());
        List<ScheduledAlarm> scheduled = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ScheduledAlarm alarm : scheduled) {
            Intent intent = fired(alarm);
            if (intent.getIntExtra("alarmType", -1) == 4) {
                Calendar nextMonth = Calendar.getInstance();
                nextMonth.setTimeInMillis(before);
                nextMonth.add(Calendar.MONTH, 1);
                // The new trigger must fall within one minute of one calendar month after
                // `before`.
                assertEquals(nextMonth.getTimeInMillis(), alarm.triggerAtTime, 60_000);
                assertEquals(0, alarm.interval);
                // The end date travels on in the new intent as epoch millis.
                assertEquals(monthly.endRepeatDate.getTime(), intent.getLongExtra("endDate", -1));
                assertEquals("Stretch", intent.getStringExtra("title"));
            } else {
                // The two-week alarm repeats by itself and is left as it was set.
                assertEquals(14 * AlarmManager.INTERVAL_DAY, alarm.interval);
                // The two-week alarm keeps its original trigger, at or before `before`, so firing
                // did not set it again.
                assertTrue(alarm.triggerAtTime <= before);
            }
        }
    }
}
