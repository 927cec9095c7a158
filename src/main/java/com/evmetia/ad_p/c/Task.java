/*
 * Realm-persisted task holding a title, a memo, start and end due dates, progress counters,
 * boolean flags, a sort position, a completion date, and lists of click records and alarms.
 * Callers read and write it through getters and setters. isFinish compares the two counters to
 * report whether progress has reached the target. The constructor sets defaults, so a new task
 * starts with zero progress, every flag false and both lists empty.
 */
package com.evmetia.ad_p.c;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class Task extends RealmObject {

    private String title;

    private Date endDueDate;
    private Date startDueDate;

    /**
     * The constructor starts this at -1 rather than zero, and the setter accepts any int.
     */
    private int dueDefaultTag;

    /**
     * These are the two counters that isFinish compares. The constructor never sets targetCount,
     * so it stays zero until setTargetCount is called.
     */
    private int currentCount;
    private int targetCount;

    private boolean overdueAlert;
    private boolean dueCustom;
    private boolean alarm;
    private boolean complete;

    private int order;

    private String memo;

    private Date completeDate;

    /**
     * These lists are public and also returned by getters, so code can reach the same lists either
     * way. The constructor creates both lists empty.
     */
    public RealmList<ClickRecord> clickDatas;
    public RealmList<Alarm> alarmDatas;

    /**
     * Leaves title, memo, the dates and targetCount unset. A task that never gets setTargetCount
     * therefore has current 0 and target 0, so isFinish already returns true.
     */
    public Task() {
        this.currentCount = 0;
        this.dueCustom = false;
        this.dueDefaultTag = -1;
        this.overdueAlert = false;
        this.alarm = false;
        this.alarmDatas = new RealmList<>();
        this.clickDatas = new RealmList<>();
        this.order = 0;
    }

    /**
     * Tests equality rather than >=. With current 4 and target 3, for example, it returns false.
     */
    public boolean isFinish(){
        return getTargetCount() == getCurrentCount();
    }

    public String getTitle() {
        return title;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public String getMemo() {
        return memo;
    }

    public Date getEndDueDate() {
        return endDueDate;
    }

    public Date getStartDueDate() {
        return startDueDate;
    }

    public int getDueDefaultTag() {
        return dueDefaultTag;
    }

    public int getOrder() {
        return order;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public RealmList<ClickRecord> getClickDatas() {
        return clickDatas;
    }

    public RealmList<Alarm> getAlarmDatas() {
        return alarmDatas;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setDueCustom(boolean dueCustom) {
        this.dueCustom = dueCustom;
    }

    public void setDueDefaultTag(int dueDefaultTag) {
        this.dueDefaultTag = dueDefaultTag;
    }

    public void setEndDueDate(Date endDueDate) {
        this.endDueDate = endDueDate;
    }

    public void setStartDueDate(Date startDueDate) {
        this.startDueDate = startDueDate;
    }

    public void setOverdueAlert(boolean overdueAlert) {
        this.overdueAlert = overdueAlert;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Sets only the flag and leaves completeDate unchanged, so callers must set that field
     * separately to keep the two in step.
     */
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isDueCustom() {
        return dueCustom;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isOverdueAlert() {
        return overdueAlert;
    }
}
