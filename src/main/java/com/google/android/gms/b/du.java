/*
 * Runnable that passes either null or a filled-in AppMeasurement.g to zza under the key b, on the
 * object from zzwx() of the dd holder's field a.
 */
package com.google.android.gms.b;

import com.google.android.gms.measurement.AppMeasurement;

final class du implements Runnable {
    private final String a;
    private final String b;
    private final String c;
    private final long d;
    private final dd e;

    du(dd outer, String name, String key, String detail, long id) {
        this.e = outer;
        this.a = name;
        this.b = key;
        this.c = detail;
        this.d = id;
    }

    /**
     * Neither branch calls h() before zzwx().
     */
    public void run() {
        // A missing name clears the stored value for the key
        if (this.a == null) {
            this.e.a.zzwx().zza(this.b, null);
            return;
        }
        // Otherwise detail, name and id are copied into a new AppMeasurement.g, which is handed to
        // zza together with the key.
        AppMeasurement.g info = new AppMeasurement.g();
        info.zzboj = this.c;
        info.zzbok = this.a;
        info.zzbol = this.d;
        this.e.a.zzwx().zza(this.b, info);
    }
}
