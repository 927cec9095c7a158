/*
 * Runnable that calls h() and then zze(appInfo) on the dd holder's field a.
 */
package com.google.android.gms.b;

final class dt implements Runnable {
    private final au a;
    private final dd b;

    dt(dd outer, au appInfo) {
        this.b = outer;
        this.a = appInfo;
    }

    public void run() {
        this.b.a.h();
        this.b.a.zze(this.a);
    }
}
