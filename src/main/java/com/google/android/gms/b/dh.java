/*
 * Runnable that calls h() and then b(item) on the dd holder's field a.
 */
package com.google.android.gms.b;

final class dh implements Runnable {
    private final ax a;
    private final dd b;

    dh(dd outer, ax item) {
        this.b = outer;
        this.a = item;
    }

    public void run() {
        this.b.a.h();
        this.b.a.b(this.a);
    }
}
