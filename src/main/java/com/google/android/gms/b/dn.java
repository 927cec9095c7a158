/*
 * Runnable that calls h() and then a(record, appInfo) on the dd holder's field a, in that order.
 */
package com.google.android.gms.b;

final class dn implements Runnable {
    private final bm a;
    private final au b;
    private final dd c;

    dn(dd outer, bm record, au appInfo) {
        this.c = outer;
        this.a = record;
        this.b = appInfo;
    }

    public void run() {
        this.c.a.h();
        this.c.a.a(this.a, this.b);
    }
}
