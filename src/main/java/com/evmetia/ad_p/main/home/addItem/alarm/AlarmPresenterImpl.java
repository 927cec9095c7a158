package com.evmetia.ad_p.main.home.addItem.alarm;

import android.os.AsyncTask;

import com.evmetia.ad_p.d.SchedulerProvider;
import com.evmetia.ad_p.model.AlarmItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Edits the list passed from the activity in place; the adapter and the returned result hold that
 * same instance. A count change resizes a copy off the main thread and puts it in on the main
 * thread.
 */
public class AlarmPresenterImpl implements AlarmContract.AlarmPresenter {
    private final AlarmContract.AlarmView view;
    private final SchedulerProvider schedulerProvider;
    private CompositeDisposable disposables;

    private ArrayList<AlarmItem> alarmItems;

    AlarmPresenterImpl(AlarmContract.AlarmView alarmView,
                       ArrayList<AlarmItem> alarmItems,
                       SchedulerProvider scheduler) {
        this.alarmItems = alarmItems;
        this.view = alarmView;
        this.schedulerProvider = scheduler;
        disposables = new CompositeDisposable();

        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.updateData(alarmItems);
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public ArrayList<AlarmItem> getAlarmItems() {
        return alarmItems;
    }

    @Override
    public void changeAlarmCount(int count) {
        new ChangeCountTask().execute(count);
    }

    /**
     * position must lie within 0 to size-1, or set throws IndexOutOfBoundsException.
     */
    @Override
    public void updateAlarmItem(int position, AlarmItem alarm) {
        alarmItems.set(position, alarm);
        view.updateData(alarmItems);
    }

    private class ChangeCountTask extends AsyncTask<Integer, Void, ArrayList<AlarmItem>> {

        @Override
        protected ArrayList<AlarmItem> doInBackground(Integer... integers) {
            // Size 5, count 3: difference 2, the last two items are removed. Size 2, count 4:
            // difference -2, two new AlarmItems are appended. Equal sizes leave the list
            // untouched.
            int count = integers[0];
            ArrayList<AlarmItem> resized = new ArrayList<>(alarmItems);
            int difference = resized.size() - count;
            if (resized.size() > count) {
                // 더 작게 resize해야 하는 경우; alarmItems를 줄임
                for (int i=0; i < difference; i++) {
                    resized.remove(resized.size() - 1);
                }
            } else if (resized.size() < count) {
                // 더 크게 resize해야 하는 경우; alarmItems를 늘림
                for (int i=0; i < -difference; i++) {
                    resized.add(new AlarmItem());
                }
            }
            return resized;
        }

        @Override
        protected void onPostExecute(ArrayList<AlarmItem> resized) {
            super.onPostExecute(resized);
            // The adapter reads alarmItems on this thread, so it changes only here.
            alarmItems.clear();
            alarmItems.addAll(resized);
            view.updateData(alarmItems);
        }
    }
}
