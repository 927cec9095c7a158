/*
 * Runnable that calls h() and then a(appInfo) on the dd holder's field a.
 */
package com.google.android.gms.b;

final class de implements Runnable {
    private final au a;
    private final dd b;

    de(dd outer, au appInfo) {
        this.b = outer;
        this.a = appInfo;
    }

    public void run() {
        this.b.a.h();
        this.b.a.a(this.a);
    }
}
