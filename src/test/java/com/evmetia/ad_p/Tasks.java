package com.evmetia.ad_p;

import com.evmetia.ad_p.c.Task;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;

/**
 * Test data: stores tasks as the add screen would, through the app's Realm.
 */
public final class Tasks {

    private Tasks() {
    }

    public static Date daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * An active task with the given order and counts that started a week ago and ends in
     * endInDays days.
     */
    public static Task store(int order, String title, int current, int target, int endInDays) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Task task = realm.createObject(Task.class);
        task.setOrder(order);
        task.setTitle(title);
        task.setMemo("memo of " + title);
        task.setCurrentCount(current);
        task.setTargetCount(target);
        task.setDueDefaultTag(2);
        task.setStartDueDate(daysFromNow(-7));
        task.setEndDueDate(daysFromNow(endInDays));
        realm.commitTransaction();
        realm.close();
        return task;
    }

    public static Task find(int order) {
        Realm realm = Realm.getDefaultInstance();
        Task task = realm.where(Task.class).equalTo("order", order).findFirst();
        realm.close();
        return task;
    }
}
