/*
 * Loads one task from Realm by its order and applies the user's choice to it. subscribe opens a
 * Realm instance and queries the task, and unsubscribe closes that instance. The delete and resume
 * actions change the stored task inside a transaction, then tell the view to finish. The fragment
 * drives subscribe and unsubscribe from its resume and pause, so item is only usable between them.
 */
package com.evmetia.ad_p.main.history.detail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evmetia.ad_p.c.Alarm;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.main.home.addItem.alarm.AlarmReceiver;

import io.realm.Realm;

class HistoryDetailPresenterImpl implements HistoryDetailContract.HistoryDetailPresenter {

    private Realm realm;

    private HistoryDetailContract.HistoryDetailView view;
    /**
     * A managed Realm object, readable only while realm is open.
     */
    private Task item;
    private int order;
    private final Context context;

    HistoryDetailPresenterImpl(HistoryDetailContract.HistoryDetailView view, int order, Context context) {
        this.view = view;
        this.order = order;
        this.context = context;

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        realm = Realm.getDefaultInstance();
        // findFirst returns null when no task has this order, for example after it was deleted,
        // and the view then closes instead of showing anything.
        item = realm.where(Task.class)
                    .equalTo("order", order)
                    .findFirst();
        if(item != null){
            view.setUI(item);
        } else {
            view.finishWithUpdate();
        }
    }

    @Override
    public void unsubscribe() {
        realm.close();
    }

    @Override
    public void deleteItem() {
        realm.beginTransaction();
        // Click and alarm records are removed before the task inside one transaction, because the
        // task's lists cannot be reached once it is deleted. Its system alarms are cancelled first,
        // by the request codes they were set with.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Alarm alarm : item.getAlarmDatas()) {
            am.cancel(PendingIntent.getBroadcast(context, alarm.getRequestCode(), new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        item.getClickDatas().deleteAllFromRealm();
        item.getAlarmDatas().deleteAllFromRealm();
        item.deleteFromRealm();
        realm.commitTransaction();
        view.finishWithUpdate();
    }

    @Override
    public void resumeItem() {
        realm.beginTransaction();
        // Resuming clears both the complete flag and the completion date, which returns the task
        // to its uncompleted state.
        item.setComplete(false);
        item.setCompleteDate(null);
        realm.commitTransaction();
        view.finishWithUpdate();
    }

    @Override
    public void showDialog(int tag) {
        view.showDialog(tag, item);
    }
}
