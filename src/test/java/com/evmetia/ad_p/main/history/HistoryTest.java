/*
 * Robolectric tests of the History page, its detail screen and the click-history screen, all
 * backed by the app's Realm data. Helpers create completed tasks and click records, open the main
 * screen on the History tab, and turn each list row into one text line. One string comparison can
 * then check both the order of the rows and the month grouping. Detail tests drive the result flow
 * by hand. They pause the main screen while the detail is open, deliver the detail's result, then
 * resume the main screen so the page reloads. The tall screen qualifier lets every tested row be
 * laid out.
 */
package com.evmetia.ad_p.main.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.Tasks;
import com.evmetia.ad_p.c.Alarm;
import com.evmetia.ad_p.c.ClickRecord;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.main.MainActivity;
import com.evmetia.ad_p.main.clickHistory.ClickHistoryActivity;
import com.evmetia.ad_p.main.history.detail.HistoryDetailActivity;
import com.evmetia.ad_p.main.home.addItem.AddItemActivity;
import com.evmetia.ad_p.main.home.addItem.alarm.AlarmReceiver;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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
 * The History page, a history row's detail, and a task's click history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HistoryTest {

    /**
     * The month moves first and then the day is set, so monthsAgo(1, 20) is the 20th of the
     * previous month whatever today's date is.
     */
    private static Date monthsAgo(int months, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Stores an active task through Tasks.store with an end date of today, then marks it complete
     * in a second transaction with the given completion date.
     */
    private static Task complete(int order, String title, int current, int target, Date completed) {
        Task task = Tasks.store(order, title, current, target, 0);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        task.setComplete(true);
        task.setCompleteDate(completed);
        realm.commitTransaction();
        realm.close();
        return task;
    }

    /**
     * The record's date is written straight into its private clickDate field through reflection,
     * so a record can carry any chosen time instead of the moment it was created.
     */
    private static ClickRecord click(Task task, Date when) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ClickRecord record = realm.createObject(ClickRecord.class);
        Field clickDate = ClickRecord.class.getDeclaredField("clickDate");
        clickDate.setAccessible(true);
        clickDate.set(record, when);
        // Adding inside the transaction links the record to the task's click list, which is where
        // the screens read it from.
        task.getClickDatas().add(record);
        realm.commitTransaction();
        realm.close();
        return record;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Each row of a history list: [header text|] first line [|bottom]. */
    private static String rows(View screen, int line) {
        // Each History list row is read through its view holder, and
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so every
        // row must fit on the screen.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A visible header marks the first row of a month group.
            if (row.findViewById(R.id.header_layout).getVisibility() == View.VISIBLE) {
                rows.append('[').append(text(row, R.id.header_text_view)).append("] ");
            }
            rows.append(text(row, line));
            // A visible bottom view marks the last row of a month group; for example, a one-row
            // group prints as "[month] title |".
            if (row.findViewById(R.id.bottom_view).getVisibility() == View.VISIBLE) rows.append(" |");
            rows.append('\n');
        }
        return rows.toString();
    }

    private static String month(Date date) {
        // The month header format in the default locale, for example a three-letter month, a
        // comma, then the four-digit year.
        return new SimpleDateFormat("MMM, yyyy").format(date);
    }

    /**
     * The controller is kept so that openDetail and returnResult can pause and resume the same
     * main screen.
     */
    private ActivityController<MainActivity> mainScreen;

    private MainActivity openHistory() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // tap idles the looper, so the History page has loaded when this returns.
        tap(main.findViewById(R.id.history));
        return main;
    }

    /** The History page's own views (Home's list has the same ids). */
    private static View page(MainActivity main) {
        // The search goes through the fragment manager because Home's list uses the same view ids,
        // and a plain lookup from the activity could return Home's views.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) return fragment.getView();
        }
        throw new AssertionError("no History page");
    }

    @Test
    public void historyGroupsCompletedTasksByMonthNewestFirst() {
        Date thisMonth = monthsAgo(0, 1);
        Date lastMonthLate = monthsAgo(1, 20);
        Date lastMonthEarly = monthsAgo(1, 2);
        complete(1, "Old", 1, 4, lastMonthEarly);
        complete(2, "Newer", 3, 4, lastMonthLate);
        complete(3, "Newest", 2, 3, thisMonth);
        // An active task, which must not appear in History.
        Tasks.store(4, "Active", 0, 4, 3);

        MainActivity main = openHistory();
        assertFalse(page(main).findViewById(R.id.empty_text_view).isShown());
        // Expected order: newest completion first. Newest is alone in this month, so it has both
        // the header and the bottom mark. Newer, on the 20th, comes before Old, on the 2nd; it
        // carries last month's header and Old closes the group.
        assertEquals("[" + month(thisMonth) + "] Newest |\n"
                + "[" + month(lastMonthLate) + "] Newer\n"
                + "Old |\n", rows(page(main), R.id.title_text_view));
        // The start date is the one Tasks.store gave task 3, a week before it was stored.
        String start = new SimpleDateFormat("yyyy-M-d").format(Tasks.find(3).getStartDueDate());
        String finish = new SimpleDateFormat("yyyy-M-d").format(thisMonth);
        RecyclerView list = page(main).findViewById(R.id.recycler_view);
        // Count 2 of target 3 gives 66.67%, which the row shows as 66%, so the percent is
        // truncated rather than rounded; the range runs from the start date to the completion
        // date.
        assertEquals("(66%, " + start + " - " + finish + ")",
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_text_view));
    }

    @Test
    public void historyShowsItsEmptyTextWithoutCompletedTasks() {
        Tasks.store(1, "Active", 0, 4, 3);
        MainActivity main = openHistory();
        assertTrue(page(main).findViewById(R.id.empty_text_view).isShown());
        assertFalse(page(main).findViewById(R.id.recycler_view).isShown());
    }

    /** Opens the detail screen of a History row; the main screen pauses under it. */
    private HistoryDetailActivity openDetail(MainActivity main, int position) {
        // Looks in the History page's own list, because Home has a list with the same id.
        RecyclerView list = page(main).findViewById(R.id.recycler_view);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_layout));
        // Pausing the main screen, as starting another activity would, lets returnResult resume it
        // later.
        mainScreen.pause();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is built from the very intent the tap recorded, so any extras the page put on
        // it reach the detail.
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }

    /** Hands the detail screen's result back to the History page, which gets it before it resumes. */
    private void returnResult(MainActivity main, HistoryDetailActivity detail) {
        // The detail must have finished with RESULT_OK before its result is handed back.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The detail's intent serves as both the request and the returned data; delivering it
        // before resume matches the order Android uses for activity results.
        shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, detail.getIntent());
        mainScreen.resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailShowsTheTaskAndResumesItOnOk() {
        Date completed = monthsAgo(0, 1);
        complete(1, "Read", 3, 4, completed);
        MainActivity main = openHistory();
        HistoryDetailActivity detail = openDetail(main, 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("Read", text(root, R.id.title_text_view));
        assertEquals("Read", text(root, R.id.title_text));
        // Count 3 of target 4 gives 75%.
        assertEquals("75%", text(root, R.id.percent_text));
        assertEquals("4 " + detail.getString(R.string.add_times), text(root, R.id.target_text));
        assertEquals("3 " + detail.getString(R.string.add_times), text(root, R.id.current_text));
        // The end date uses the pattern year-month-day with the short weekday name in brackets.
        assertEquals(new SimpleDateFormat("yyyy-M-d (EE)").format(Tasks.find(1).getEndDueDate()), text(root, R.id.end_due_text));
        assertEquals("memo of Read", text(root, R.id.memo_text));

        tap(detail.findViewById(R.id.resume));
        assertEquals(detail.getString(R.string.alert_resume_detail), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.detail_text));
        // Declining leaves the detail open and the task still complete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dont_allow));
        assertFalse(detail.isFinishing());
        assertTrue(Tasks.find(1).isComplete());

        tap(detail.findViewById(R.id.resume));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Confirming reopens the task and also clears its completion date.
        assertFalse(Tasks.find(1).isComplete());
        assertNull(Tasks.find(1).getCompleteDate());
        returnResult(main, detail);
        // With its only completed task reopened, the page falls back to the empty text.
        assertTrue(page(main).findViewById(R.id.empty_text_view).isShown());
    }

    @Test
    public void detailDeletesTheTaskWithItsRecordsOnOk() throws Exception {
        // Read, completed on day 1, and Keep, on day 2, share this month; newest first puts Keep
        // at position 0 and Read at position 1.
        Task task = complete(1, "Read", 3, 4, monthsAgo(0, 1));
        complete(2, "Keep", 1, 4, monthsAgo(0, 2));
        ClickRecord record = click(task, new Date());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Alarm alarm = realm.createObject(Alarm.class);
        // Request code 7 ties this Alarm record to the broadcast scheduled below with the same
        // code and receiver.
        alarm.setRequestCode(7);
        task.getAlarmDatas().add(alarm);
        realm.commitTransaction();
        realm.close();
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // An alarm is scheduled a minute ahead so the test can check that deleting the task
        // cancels it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000,
                PendingIntent.getBroadcast(app, 7, new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));

        MainActivity main = openHistory();
        // Position 1 is Read, the task that owns the click record and the alarm.
        HistoryDetailActivity detail = openDetail(main, 1);
        tap(detail.findViewById(R.id.delete));
        assertEquals(detail.getString(R.string.alert_delete_detail), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.detail_text));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertNull(Tasks.find(1));
        realm = Realm.getDefaultInstance();
        // Deleting removes the task's click records and alarm records along with the task.
        assertEquals(0, realm.where(ClickRecord.class).findAll().size());
        assertEquals(0, realm.where(Alarm.class).findAll().size());
        realm.close();
        // The scheduled broadcast is gone from the AlarmManager as well.
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
        returnResult(main, detail);
        // Only Keep is left, as the single row of this month's group.
        assertEquals("[" + month(monthsAgo(0, 1)) + "] Keep |\n", rows(page(main), R.id.title_text_view));
    }

    @Test
    public void clickHistoryGroupsRecordsByMonth() throws Exception {
        // An active task is enough here, because click history is opened from the edit screen.
        Task task = Tasks.store(1, "Read", 3, 5, 3);
        Date march = monthsAgo(2, 3);
        Date aprilFirst = monthsAgo(1, 1);
        Date aprilLast = monthsAgo(1, 25);
        click(task, march);
        click(task, aprilFirst);
        click(task, aprilLast);

        // From the edit screen's click history row.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddItemActivity.class).putExtra("order", 1);
        // The "order" extra opens the editor on the existing task whose order is 1.
        AddItemActivity editor = Robolectric.buildActivity(AddItemActivity.class, edit).setup().get();
        tap(editor.findViewById(R.id.edit_click_history_layout));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ClickHistoryActivity.class.getName(), next.getComponent().getClassName());
        ClickHistoryActivity clicks = Robolectric.buildActivity(ClickHistoryActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        SimpleDateFormat row = new SimpleDateFormat("yyyy-M-d (EE) a h:mm");
        // Unlike the History page, click rows run oldest first. The earlier month is a one-row
        // group, and the two later clicks share a header and end with the bottom mark. Each row is
        // formatted with the date, weekday, AM/PM marker and time.
        assertEquals("[" + month(march) + "] " + row.format(march) + " |\n"
                + "[" + month(aprilFirst) + "] " + row.format(aprilFirst) + "\n"
                + row.format(aprilLast) + " |\n", rows(clicks.getWindow().getDecorView(), R.id.item_text_view));
    }

    @Test
    public void clickHistoryFromTheDetailShowsTheEmptyTextWithoutClicks() {
        complete(1, "Read", 3, 4, monthsAgo(0, 1));
        MainActivity main = openHistory();
        HistoryDetailActivity detail = openDetail(main, 0);
        tap(detail.findViewById(R.id.click_history_layout));
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The detail passes the task's order as the "order" extra; the default of 0 would make a
        // missing extra fail this check.
        assertEquals(1, next.getIntExtra("order", 0));
        ClickHistoryActivity clicks = Robolectric.buildActivity(ClickHistoryActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // A task with no click records gets the empty text.
        assertTrue(clicks.findViewById(R.id.empty_text_view).isShown());
    }
}
