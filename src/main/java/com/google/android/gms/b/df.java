/*
 * Runnable that calls h() and then b(item, appInfo) on the dd holder's field a, in that order.
 */
package com.google.android.gms.b;

final class df implements Runnable {
    private final ax a;
    private final au b;
    private final dd c;

    df(dd outer, ax item, au appInfo) {
        this.c = outer;
        this.a = item;
        this.b = appInfo;
    }

    public void run() {
        this.c.a.h();
        this.c.a.b(this.a, this.b);
    }
}
