/*
 * Realm-persisted object with one boolean field, initialised to false.
 */
package com.evmetia.ad_p.c;

import io.realm.RealmObject;

public class MyData extends RealmObject {

    private boolean index;

    public MyData() {
        this.index = false;
    }
}
