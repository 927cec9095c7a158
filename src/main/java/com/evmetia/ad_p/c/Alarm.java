/*
 * Realm-persisted alarm record holding a due time, an optional repeat end, integer repeat
 * settings, an identifier string, a request code and two lists of linked Realm objects. Callers
 * read and write the fields through plain setters and getters.
 */
package com.evmetia.ad_p.c;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class Alarm extends RealmObject {

    private Date due;
    private Date endRepeat;
    private int repeatType;
    private String UUID;
    private int repeatCustomCount;
    private int repeatCustomType;
    private int requestCode;
    private RealmList<WeekData> selectedWeekDatas;
    private RealmList<MyData> selectedMYDatas;

    /**
     * Sets due to the moment of construction and gives both lists empty instances, so neither list
     * is null. endRepeat and UUID start null, and every int field starts at zero.
     */
    public Alarm() {
        this.due = new Date();
        this.selectedWeekDatas = new RealmList<>();
        this.selectedMYDatas = new RealmList<>();
    }

    public void setDue(Date due) {
        this.due = due;
    }

    public void setEndRepeat(Date endRepeat) {
        this.endRepeat = endRepeat;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setRepeatCustomCount(int repeatCustomCount) {
        this.repeatCustomCount = repeatCustomCount;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setRepeatCustomType(int repeatCustomType) {
        this.repeatCustomType = repeatCustomType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Date getDue() {
        return due;
    }

    public Date getEndRepeat() {
        return endRepeat;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public String getUUID() {
        return UUID;
    }
}
