/*
 * Adds one-time setup: initialize() runs the subclass's a(), then the cy's g(), then sets a_4; a
 * second call throws, and j() throws until a_4 is set.
 */
package com.google.android.gms.b;

abstract class dw extends dv {
    private boolean a_4;

    dw(cy app) {
        super(app);
        this.b.a(this);
    }

    protected abstract void a();

    final boolean i() {
        return this.a_4;
    }

    public final void initialize() {
        if (this.a_4) {
            throw new IllegalStateException("Can't initialize twice");
        }
        a();
        this.b.g();
        // The flag is set last, so if a() or g() throws, the flag stays false and initialize() can
        // be called again.
        this.a_4 = true;
    }

    protected final void j() {
        if (!i()) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
