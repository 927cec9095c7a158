/*
 * Callable that calls h() on the dd holder's field a, then returns zzh(packageName, first, second)
 * from that field's zzwz().
 */
package com.google.android.gms.b;

import java.util.concurrent.Callable;

final class dj implements Callable {
    private final au a;
    private final String b;
    private final String c;
    private final dd d;

    dj(dd outer, au appInfo, String first, String second) {
        this.d = outer;
        this.a = appInfo;
        this.b = first;
        this.c = second;
    }

    public Object call() {
        this.d.a.h();
        // The package name is read from appInfo when call() runs, not when the task is built.
        return this.d.a.zzwz().zzh(this.a.packageName, this.b, this.c);
    }
}
