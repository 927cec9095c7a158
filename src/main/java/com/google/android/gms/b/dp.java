/*
 * Callable that calls h() on the dd holder's field a, then returns the byte array that zza(record,
 * name) produces.
 */
package com.google.android.gms.b;

import java.util.concurrent.Callable;

final class dp implements Callable<byte[]> {
    private final bm a;
    private final String b;
    private final dd c;

    dp(dd outer, bm record, String name) {
        this.c = outer;
        this.a = record;
        this.b = name;
    }

    public byte[] call() {
        this.c.a.h();
        return this.c.a.zza(this.a, this.b);
    }
}
