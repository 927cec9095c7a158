/*
 * Runnable that calls h() and then b(entry, appInfo) on the dd holder's field a, in that order.
 */
package com.google.android.gms.b;

final class dq implements Runnable {
    private final fv a;
    private final au b;
    private final dd c;

    dq(dd outer, fv entry, au appInfo) {
        this.c = outer;
        this.a = entry;
        this.b = appInfo;
    }

    public void run() {
        this.c.a.h();
        this.c.a.b(this.a, this.b);
    }
}
