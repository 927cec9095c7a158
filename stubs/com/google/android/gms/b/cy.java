// Stand-ins for the Play services internals (not served) that the files in
// src/main/java/com/google/android/gms/b call: plain, called members only, doing nothing.
package com.google.android.gms.b;

import android.content.Context;

class cy {
    static void f() {
    }

    Context getContext() {
        return null;
    }

    void a(dw component) {
    }

    void g() {
    }

    void h() {
    }

    void a(au appInfo) {
    }

    void zze(au appInfo) {
    }

    void a(ax item) {
    }

    void b(ax item) {
    }

    void a(ax item, au appInfo) {
    }

    void b(ax item, au appInfo) {
    }

    void a(bm record, au appInfo) {
    }

    void a(bm record, String name) {
    }

    byte[] zza(bm record, String name) {
        return null;
    }

    void a(fv entry, au appInfo) {
    }

    void b(fv entry, au appInfo) {
    }

    com.google.android.gms.common.util.d zzkq() {
        return null;
    }

    ap zzwr() {
        return null;
    }

    aw zzws() {
        return null;
    }

    dy zzwt() {
        return null;
    }

    bt zzwu() {
        return null;
    }

    bg zzwv() {
        return null;
    }

    eq zzww() {
        return null;
    }

    em zzwx() {
        return null;
    }

    bu zzwy() {
        return null;
    }

    ba zzwz() {
        return null;
    }

    bw zzwA() {
        return null;
    }

    fy zzwB() {
        return null;
    }

    cs zzwC() {
        return null;
    }

    fn zzwD() {
        return null;
    }

    ct zzwE() {
        return null;
    }

    by zzwF() {
        return null;
    }

    cj zzwG() {
        return null;
    }

    az zzwH() {
        return null;
    }
}

class dd {
    cy a;
}

class au {
    String packageName;
}

class ax {
}

class bm {
}

class fv {
}

class ba {
    Object zzh(String packageName, String first, String second) {
        return null;
    }

    Object zzi(String packageName, String first, String second) {
        return null;
    }

    Object zzdP(String packageName) {
        return null;
    }
}

class em {
    void zza(String key, com.google.android.gms.measurement.AppMeasurement.g info) {
    }
}

class ct {
    void zzjC() {
    }

    void zzwq() {
    }
}

class az {
    static void zzxE() {
    }
}

class ap {
}

class aw {
}

class dy {
}

class bt {
}

class bg {
}

class eq {
}

class bu {
}

class bw {
}

class fy {
}

class cs {
}

class fn {
}

class by {
}

class cj {
}
