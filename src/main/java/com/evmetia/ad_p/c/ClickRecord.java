/*
 * Realm-persisted record whose only field is a date, set when the record is constructed.
 */
package com.evmetia.ad_p.c;

import io.realm.RealmObject;

import java.util.Date;

public class ClickRecord extends RealmObject {

    private Date clickDate;

    public ClickRecord() {
        this.clickDate = new Date();
    }

    public Date getClickDate() {
        return clickDate;
    }
}
