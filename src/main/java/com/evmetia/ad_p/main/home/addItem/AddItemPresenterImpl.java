package com.evmetia.ad_p.main.home.addItem;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evmetia.ad_p.R;
import com.evmetia.ad_p.c.Alarm;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.d.SchedulerProvider;
import com.evmetia.ad_p.main.home.addItem.alarm.AlarmReceiver;
import com.evmetia.ad_p.model.AlarmItem;
import com.evmetia.ad_p.model.TodoItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.realm.Realm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddItemPresenterImpl implements AddItemContract.AddItemPresenter {

    private Context context;
    private CompositeDisposable disposables;
    /**
     * The draft holds every edit until it is copied into a Task. subscribe treats draft.order ==
     * -1 as a sign that no stored Task has been loaded into it yet.
     */
    private TodoItem draft;
    /**
     * This is -1 for a new item, or else the order key of the stored Task being edited;
     * delComplete and doneWithEdit look the Task up by it.
     */
    private int order;
    /**
     * Selects the date field the open picker edits: 0 is default start, 1 default end, 2 custom
     * start and 3 custom end. It stays -1 until showDatePicker runs, and in that case setDate
     * changes no field.
     */
    private int datePickerTarget = -1;
    final  AddItemContract.AddItemView view;
    /**
     * Opened in subscribe and closed in unsubscribe; every query and transaction here needs it
     * open.
     */
    private Realm realm;
    private final SchedulerProvider schedulerProvider;

    /**
     * These hold the latest validity of the custom start and end dates. A BehaviorSubject replays
     * its last value to a new subscriber, so a value pushed before setObserver still counts.
     */
    private BehaviorSubject<Boolean> startDateSubject = BehaviorSubject.create();
    private BehaviorSubject<Boolean> endDateSubject = BehaviorSubject.create();

    AddItemPresenterImpl(final AddItemContract.AddItemView view, Context context, int order, SchedulerProvider schedulerProvider) {
        this.context = context;
        this.order = order;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        disposables = new CompositeDisposable();
        draft = new TodoItem();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        realm = Realm.getDefaultInstance();
        // An order of -1 means a new item. Any other value loads the stored Task with that order
        // into the draft, on the first resume only: setData appends the stored alarms, and a later
        // resume keeps the draft's alarms and the fields as typed.
        if (this.order != -1) {
            if (this.draft.order == -1) {
                this.draft.setData(realm.where(Task.class).equalTo("order", this.order).findFirst());
                this.view.setDataToView(true, this.draft);
            }
        } else {
            this.view.setDataToView(false, null);
        }
        this.view.setAlarmText(this.draft.alarmItems.size() + " " + context.getString(R.string.add_alarm_text));
    }

    @Override
    public void unsubscribe() {
        realm.close();
        // clear disposes the done-button subscription but leaves the composite usable, so
        // setObserver can add to it again after a later subscribe.
        disposables.clear();
    }



    @Override
    public void showAlert(int type) {
        this.view.showAlert(type, draft);
    }

    @Override
    public void toAlarm() {
        this.view.showAlarm(draft);
    }

    @Override
    public void delComplete(int code) {
        // Code 0 keeps the task and marks it complete, stamped with the current time; any other
        // code deletes the task together with its child rows.
        if (code == 0) {
            realm.beginTransaction();
            final Task data = realm.where(Task.class).equalTo("order", this.order).findFirst();
            data.setComplete(true);
            data.setCompleteDate(new Date());
            realm.commitTransaction();

            this.view.delComplete();
        } else {
            realm.beginTransaction();
            final Task data = realm.where(Task.class).equalTo("order", this.order).findFirst();
            // The child lists are deleted while the task is still valid, because they can no
            // longer be read from it once it is removed. Its system alarms are cancelled first.
            for (Alarm alarm : data.getAlarmDatas()) cancelAlarm(alarm.getRequestCode());
            data.getClickDatas().deleteAllFromRealm();
            data.getAlarmDatas().deleteAllFromRealm();
            data.deleteFromRealm();
            realm.commitTransaction();

            this.view.delComplete();
        }
    }

    @Override
    public void setChecker(boolean test) {
        // Pushes the same value into both date streams, which feed the done-button check in
        // setObserver.
        startDateSubject.onNext(test);
        endDateSubject.onNext(test);
    }

    @Override
    public void setDefault(int target) {
        // Switches the draft to default-period mode, with the tag choosing the period: 0 year, 1
        // month, 2 week, 3 day, as setDefault(boolean) applies it. The start is set to now only
        // when none exists, so a chosen start survives a change of tag.
        draft.dueDefault = 1;
        draft.dueDefaultTag = target;
        if (draft.dueDefaultDayStart == null) draft.dueDefaultDayStart = new Date();
    }

    @Override
    public void setDefault(boolean isStart) {
        // The pattern gives a two-digit year, month and day without leading zeros, and the weekday
        // abbreviated in the default locale.
        final DateFormat df = new SimpleDateFormat("yy. M. d. (EE)");
        final Calendar cal = Calendar.getInstance();
        // When the start was picked, the end is derived by adding one period. For example, tag 1
        // with a start on the 31st gives the last day of the next month when that month is
        // shorter, because Calendar.add clamps the day. Any tag outside 0 to 3 leaves the end
        // equal to the start.
        if (isStart) {
            draft.dueDefaultStringStart = df.format(draft.dueDefaultDayStart);
            cal.setTime(draft.dueDefaultDayStart);
            switch(draft.dueDefaultTag) {
                case 0 :
                    cal.add(Calendar.YEAR, 1);
                    break;
                case 1 :
                    cal.add(Calendar.MONTH, 1);
                    break;
                case 2 :
                    cal.add(Calendar.DATE, 7);
                    break;
                case 3 :
                    cal.add(Calendar.DATE, 1);
                    break;
            }
            draft.dueDefaultDayEnd = cal.getTime();
            draft.dueDefaultStringEnd = df.format(draft.dueDefaultDayEnd);
        } else {
            // When the end was picked, the start is derived by subtracting one period, so the two
            // dates always stay one period apart.
            draft.dueDefaultStringEnd = df.format(draft.dueDefaultDayEnd);
            cal.setTime(draft.dueDefaultDayEnd);
            switch(draft.dueDefaultTag) {
                case 0 :
                    cal.add(Calendar.YEAR, -1);
                    break;
                case 1 :
                    cal.add(Calendar.MONTH, -1);
                    break;
                case 2 :
                    cal.add(Calendar.DATE, -7);
                    break;
                case 3 :
                    cal.add(Calendar.DATE, -1);
                    break;
            }
            draft.dueDefaultDayStart = cal.getTime();
            draft.dueDefaultStringStart = df.format(draft.dueDefaultDayStart);
        }
        view.setDefaultTextView(isStart, draft);
    }

    /**
     * Accepts an optional sign, digits and an optional decimal point: "12", "-3", ".5" and "1.5"
     * pass, while "", "abc" and "1." fail.
     */
    private boolean isNumeric(String str) { return str != null && str.matches("[-+]?\\d*\\.?\\d+"); }

    /**
     * Builds a PendingIntent with the same receiver class and request code as scheduleAlarm does.
     * PendingIntent matching ignores extras, so this matches the alarm set under that code.
     * Exceptions are printed and swallowed, so the calling transaction continues.
     */
    private void cancelAlarm(int code) {
        try {
            final Intent intent = new Intent(this.context, AlarmReceiver.class);
            final PendingIntent sender = PendingIntent.getBroadcast(this.context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            final AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The extras carry the title, the request code, the end of repetition in epoch milliseconds
     * (only when set) and the type. FLAG_UPDATE_CURRENT replaces the extras of an existing
     * PendingIntent with the same code, so scheduling a code again overwrites it.
     */
    private void scheduleAlarm(final String title, final AlarmItem data) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(data.alarmDate);
        final Intent intent = new Intent(this.context, AlarmReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("requestCode", data.requestCode);
        if (data.endRepeatDate != null) intent.putExtra("endDate", data.endRepeatDate.getTime());
        intent.putExtra("alarmType", data.alarmType);
        final PendingIntent sender = PendingIntent.getBroadcast(this.context, data.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // Types 0 and 4 fire once, while 1, 2, 3 and 5 repeat every 1, 7, 14 and 365 days. For
        // example, type 3 repeats every 14 × 86,400,000 = 1,209,600,000 ms. Any other type
        // schedules nothing.
        switch (data.alarmType) {
            case 0: //none
                am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
                break;
            case 1: //day
                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
                break;
            case 2: //week
                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, sender);
                break;
            case 3: //two week
                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*14, sender);
                break;
            case 4:
                am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
                break;
            case 5: //year
                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*365, sender);
                break;
        }
    }

    @Override
    public void done(String title, String memo, int cnt) {
        draft.title = title;
        draft.memo = memo;
        draft.targetCount = cnt;
        realm.beginTransaction();
        // toTodoData copies the draft's fields into a newly created Task row and returns that row.
        final Task data = draft.toTodoData(realm.createObject(Task.class));
        // The order becomes one more than the largest order found in the table at this point in
        // the transaction.
        data.setOrder(realm.where(Task.class).max("order").intValue() + 1);
        // Alarm rows are written only when the task's alarm flag is set. Each AlarmItem is copied
        // into a new Alarm row, scheduled with the draft title, and linked to the task.
        if (data.isAlarm()) {
            for(AlarmItem item : this.draft.alarmItems) {
                final Alarm restoreAlarm = realm.createObject(Alarm.class);
                restoreAlarm.setDue(item.alarmDate);
                restoreAlarm.setRepeatType(item.alarmType);
                restoreAlarm.setUUID(item.UUID);
                restoreAlarm.setRequestCode(item.requestCode);
                if (item.endRepeatDate != null) restoreAlarm.setEndRepeat(item.endRepeatDate);
                scheduleAlarm(this.draft.title, item);
                data.getAlarmDatas().add(restoreAlarm);
            }
        }
        realm.commitTransaction();
    }

    @Override
    public void doneWithEdit(String title, String memo, int cnt, int clickCnt) {
        this.draft.title = title;
        this.draft.memo = memo;
        this.draft.targetCount = cnt;
        // Only the edit path takes the click count from the caller; done keeps whatever count the
        // draft already holds.
        this.draft.currentCount = clickCnt;
        realm.beginTransaction();
        final Task data = realm.where(Task.class).equalTo("order", this.order).findFirst();
        final Task restoreData = this.draft.toTodoData(data);
        // The old Alarm rows are deleted and their system alarms cancelled, so an alarm removed
        // from the draft stops firing. The list is then rebuilt from draft.alarmItems, so the
        // stored alarms always match the draft.
        for (Alarm alarm : restoreData.getAlarmDatas()) cancelAlarm(alarm.getRequestCode());
        restoreData.getAlarmDatas().deleteAllFromRealm();
        if (restoreData.isAlarm()) {
            for(AlarmItem item : this.draft.alarmItems) {
                // Cancelling the item's own request code first clears any pending broadcast under
                // that code before it is scheduled again.
                cancelAlarm(item.requestCode);
                final Alarm restoreAlarm = realm.createObject(Alarm.class);
                restoreAlarm.setDue(item.alarmDate);
                restoreAlarm.setRepeatType(item.alarmType);
                restoreAlarm.setUUID(item.UUID);
                restoreAlarm.setRequestCode(item.requestCode);
                if (item.endRepeatDate != null) restoreAlarm.setEndRepeat(item.endRepeatDate);
                scheduleAlarm(this.draft.title, item);
                restoreData.getAlarmDatas().add(restoreAlarm);
            }
        }
        realm.commitTransaction();
    }

    @Override
    public void result(int reqCode, int resCode, Intent data) {
        // Only request 2012 with RESULT_OK is handled. The returned list replaces draft.alarmItems
        // entirely, and cancelled or other results leave the draft unchanged.
        if(resCode == Activity.RESULT_OK && reqCode == 2012) {
           this.draft.alarmItems =  (ArrayList<AlarmItem>)data.getSerializableExtra("alarmList");
            this.view.setAlarmText(this.draft.alarmItems.size() + " " + this.context.getString(R.string.add_alarm_text));
        }
    }

    @Override
    public void showDatePicker(int target) {
        // Saved so that setDate, called after the picker closes, knows which field the chosen date
        // belongs to.
        this.datePickerTarget = target;
        final Calendar cal = Calendar.getInstance();
        // The custom targets fall back to the current time while their date is unset; the default
        // targets open at the draft's stored dates.
        switch(this.datePickerTarget) {
            case 0 :
                cal.setTime(draft.dueDefaultDayStart);
                break;
            case 1 :
                cal.setTime(draft.dueDefaultDayEnd);
                break;
            case 2 :
                if(draft.dueCustomDayStart != null) cal.setTime(draft.dueCustomDayStart);
                break;
            case 3 :
                if(draft.dueCustomDayEnd != null) cal.setTime(draft.dueCustomDayEnd);
                break;
        }
        this.view.showDatePicker(cal);
    }

    @Override
    public void setDate(Date date) {
        DateFormat df = new SimpleDateFormat("yy. M. d. (EE)");
        String updateDate = "";
        // Targets 0 and 1 go through setDefault, which recomputes the opposite end and refreshes
        // the view itself, so updateDate stays empty for them. Targets 2 and 3 format the date and
        // mark their date stream valid.
        switch(this.datePickerTarget) {
            case 0 :
                draft.dueDefaultDayStart = date;
                setDefault(true);
                break;
            case 1 :
                draft.dueDefaultDayEnd = date;
                setDefault(false);
                break;
            case 2 :
                draft.dueCustomDayStart = date;
                draft.dueCustomStringStart = df.format(draft.dueCustomDayStart);
                updateDate = draft.dueCustomStringStart;
                startDateSubject.onNext(true);
                break;
            case 3 :
                draft.dueCustomDayEnd = date;
                draft.dueCustomStringEnd = df.format(draft.dueCustomDayEnd);
                updateDate = draft.dueCustomStringEnd;
                endDateSubject.onNext(true);
                break;
        }
       // Runs for every target, with an empty string for 0, 1 and an unset target.
       this.view.updateBy(this.datePickerTarget, updateDate);
    }


    @Override
    public void setObserver(final TextView titleView, final TextView timesView) {
        // The title counts as valid as soon as it holds any character.
        final Observable<Boolean> titleTest = RxTextView.textChanges(titleView).map(res -> res.length() != 0);
        // The count must be numeric and must not start with "0", and the text colour follows the
        // result. For example, "12" is valid and turns black, while "0", "012" and "abc" are
        // invalid and turn grey.
        final Observable<Boolean> timesTest = RxTextView.textChanges(timesView).map(res -> {
            boolean flag;
            if (isNumeric(res.toString())) {
                if (res.toString().startsWith("0")) {
                    this.view.setTimesTextColor("#9b9b9b");
                    flag = false;
                } else {
                    this.view.setTimesTextColor("#000000");
                    flag = true;
                }
            } else {
                this.view.setTimesTextColor("#9b9b9b");
                flag = false;
            }
            return flag;
        });
        // The identity map exposes each subject as a plain Observable for combineLatest.
        final Observable<Boolean> startDateTest = startDateSubject.map(res -> res);
        final Observable<Boolean> endDateTest = endDateSubject.map(res -> res);

        // combineLatest emits only after all four sources have emitted at least once. The done
        // button is never updated until both date sources have received a value through setChecker
        // or setDate. Subscribing adds the text watchers and runs the first map, which colours a
        // view, so the chain is subscribed on the main thread.
        disposables.add(Observable.combineLatest(titleTest, timesTest, startDateTest, endDateTest,(titleValid, timesValid, startValid, endValid) -> titleValid && timesValid && startValid && endValid)
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())
                .subscribe(this.view::updateDoneButton));
    }

}
