/*
 * Base helper holding a cy and delegating to it: getContext, zzkq and each zzw* accessor return
 * what the cy returns, while zzjC and zzwq forward to the object from zzwE(). The cy is passed to
 * y.zzu before it is stored.
 */
package com.google.android.gms.b;

import android.content.Context;

class dv {
    /**
     * Protected so subclasses can use it directly, as dw does in its constructor and in
     * initialize().
     */
    protected final cy b;

    dv(cy app) {
        com.google.android.gms.common.internal.y.zzu(app);
        this.b = app;
    }

    public Context getContext() {
        return this.b.getContext();
    }

    /**
     * Goes through zzwE() on every call rather than keeping the result.
     */
    public void zzjC() {
        this.b.zzwE().zzjC();
    }

    public com.google.android.gms.common.util.d zzkq() {
        return this.b.zzkq();
    }

    public bw zzwA() {
        return this.b.zzwA();
    }

    public fy zzwB() {
        return this.b.zzwB();
    }

    public cs zzwC() {
        return this.b.zzwC();
    }

    public fn zzwD() {
        return this.b.zzwD();
    }

    public ct zzwE() {
        return this.b.zzwE();
    }

    public by zzwF() {
        return this.b.zzwF();
    }

    public cj zzwG() {
        return this.b.zzwG();
    }

    public az zzwH() {
        return this.b.zzwH();
    }

    /**
     * zzwo and zzwp call static methods only, so they read no state of this instance.
     */
    public void zzwo() {
        cy.f();
    }

    public void zzwp() {
        az.zzxE();
    }

    public void zzwq() {
        this.b.zzwE().zzwq();
    }

    public ap zzwr() {
        return this.b.zzwr();
    }

    public aw zzws() {
        return this.b.zzws();
    }

    public dy zzwt() {
        return this.b.zzwt();
    }

    public bt zzwu() {
        return this.b.zzwu();
    }

    public bg zzwv() {
        return this.b.zzwv();
    }

    public eq zzww() {
        return this.b.zzww();
    }

    public em zzwx() {
        return this.b.zzwx();
    }

    public bu zzwy() {
        return this.b.zzwy();
    }

    public ba zzwz() {
        return this.b.zzwz();
    }
}
