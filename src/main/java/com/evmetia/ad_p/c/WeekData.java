/*
 * Realm-persisted object with one int field, initialised to zero.
 */
package com.evmetia.ad_p.c;

import io.realm.RealmObject;

public class WeekData extends RealmObject {

    private int weekIndex;

    public WeekData() {
        this.weekIndex = 0;
    }
}
