/*
 * Runnable that calls h() and then a(item, appInfo) on the dd holder's field a, in that order.
 */
package com.google.android.gms.b;

final class dg implements Runnable {
    private final ax a;
    private final au b;
    private final dd c;

    dg(dd outer, ax item, au appInfo) {
        this.c = outer;
        this.a = item;
        this.b = appInfo;
    }

    public void run() {
        this.c.a.h();
        this.c.a.a(this.a, this.b);
    }
}
