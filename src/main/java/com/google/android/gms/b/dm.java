/*
 * Callable that calls h() on the dd holder's field a, then returns zzi with the given package name
 * and both strings from zzwz().
 */
package com.google.android.gms.b;

import java.util.concurrent.Callable;

final class dm implements Callable {
    private final String a;
    private final String b;
    private final String c;
    private final dd d;

    dm(dd outer, String packageName, String first, String second) {
        this.d = outer;
        this.a = packageName;
        this.b = first;
        this.c = second;
    }

    public Object call() {
        this.d.a.h();
        // Here the package name is passed in directly, where the au-based variant reads it from
        // appInfo.
        return this.d.a.zzwz().zzi(this.a, this.b, this.c);
    }
}
