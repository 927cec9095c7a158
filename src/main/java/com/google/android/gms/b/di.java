/*
 * Runnable that calls h() and then a(item) on the dd holder's field a.
 */
package com.google.android.gms.b;

final class di implements Runnable {
    private final ax a;
    private final dd b;

    di(dd outer, ax item) {
        this.b = outer;
        this.a = item;
    }

    public void run() {
        this.b.a.h();
        this.b.a.a(this.a);
    }
}
