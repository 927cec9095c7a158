/*
 * Callable that calls h() on the dd holder's field a, then returns zzdP for appInfo's package name
 * from zzwz().
 */
package com.google.android.gms.b;

import java.util.concurrent.Callable;

final class ds implements Callable {
    private final au a;
    private final dd b;

    ds(dd outer, au appInfo) {
        this.b = outer;
        this.a = appInfo;
    }

    public Object call() {
        this.b.a.h();
        return this.b.a.zzwz().zzdP(this.a.packageName);
    }
}
