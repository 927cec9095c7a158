/*
 * Editable model of a task that converts to and from the Task record. setData fills the fields
 * from a stored Task, adding one AlarmItem per stored Alarm, and toTodoData writes them back into
 * a given Task; dueDefault decides whether the default or the custom start and end dates apply.
 */
package com.evmetia.ad_p.model;

import com.evmetia.ad_p.c.Alarm;
import com.evmetia.ad_p.c.Task;

import java.util.ArrayList;
import java.util.Date;

public class TodoItem {
    public String title = "";
    public int targetCount = 0;
    public String memo = "";
    public int currentCount = 0;
    public int order = -1;

    public int dueDefault = 0; // 1 : 기본, 2 : 사용자 지정
    public int dueDefaultTag = -1;
    public boolean startTextGray = true;
    public boolean endTextGray = true;

    public boolean dueCustom = false;
        public String dueDefaultStringStart = "";
        public String dueDefaultStringEnd = "";
        public String dueCustomStringStart = "";
        public String dueCustomStringEnd = "";

    public Date dueCustomDayStart;
    public Date dueCustomDayEnd;
    public Date dueDefaultDayStart = new Date();
    public Date dueDefaultDayEnd = new Date();

    public ArrayList<AlarmItem> alarmItems = new ArrayList<>();

    /**
     * Writes into the passed Task and returns it; order, the display strings and the alarms
     * themselves are not written, and the alarm flag is only ever set to true.
     */
    public Task toTodoData(Task task) {
        task.setTitle(title);
        task.setTargetCount(targetCount);
        task.setCurrentCount(currentCount);
        task.setMemo(memo);

        // Only 1 selects the default dates; 0, 2 or any other value takes the custom branch.
        if (dueDefault == 1) {
            task.setDueCustom(false);
            task.setDueDefaultTag(dueDefaultTag);
            task.setEndDueDate(dueDefaultDayEnd);
            task.setStartDueDate(dueDefaultDayStart);
        } else {
            task.setDueCustom(true);
            task.setEndDueDate(dueCustomDayEnd);
            task.setStartDueDate(dueCustomDayStart);
        }

        // Each conversion resets the overdue alert and completion state to false.
        task.setOverdueAlert(false);
        task.setComplete(false);

        if (alarmItems.size() != 0) {
            task.setAlarm(true);
        }

        return task;
    }

    /**
     * A null task leaves every field unchanged; alarms are appended to the existing list rather
     * than replacing it.
     */
    public void setData(Task task) {
        if (task != null) {
            title = task.getTitle();
            targetCount = task.getTargetCount();
            currentCount = task.getCurrentCount();
            order = task.getOrder();
            memo = task.getMemo();

            if (task.isDueCustom()) {
                dueDefault = 2;
                dueCustomDayEnd = task.getEndDueDate();
                dueCustomDayStart = task.getStartDueDate();
            } else {
                dueDefault = 1;
                dueDefaultDayEnd = task.getEndDueDate();
                dueDefaultDayStart = task.getStartDueDate();
                dueDefaultTag = task.getDueDefaultTag();
            }

            for (Alarm sub : task.getAlarmDatas()) {
                // The new AlarmItem's random UUID and request code are overwritten with the stored
                // ones.
                AlarmItem item = new AlarmItem();
                item.UUID = sub.getUUID();
                item.alarmDate = sub.getDue();
                item.requestCode = sub.getRequestCode();

                // A stored end date switches end-repeat to date mode (1); otherwise it stays 0.
                if (sub.getEndRepeat() != null) {
                    item.endRepeatDate = sub.getEndRepeat();
                    item.endRepeatCount = 1;
                }

                item.alarmType = sub.getRepeatType();
                alarmItems.add(item);
            }
        }
    }
}
