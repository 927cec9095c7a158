/*
 * Runnable that calls h() and then a(entry, appInfo) on the dd holder's field a, in that order.
 */
package com.google.android.gms.b;

final class dr implements Runnable {
    private final fv a;
    private final au b;
    private final dd c;

    dr(dd outer, fv entry, au appInfo) {
        this.c = outer;
        this.a = entry;
        this.b = appInfo;
    }

    public void run() {
        this.c.a.h();
        this.c.a.a(this.a, this.b);
    }
}
