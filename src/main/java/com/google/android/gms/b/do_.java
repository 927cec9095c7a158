/*
 * Runnable that calls h() and then a(record, name) on the dd holder's field a, in that order.
 */
package com.google.android.gms.b;

final class do_ implements Runnable {
    private final bm a;
    private final String b;
    private final dd c;

    do_(dd outer, bm record, String name) {
        this.c = outer;
        this.a = record;
        this.b = name;
    }

    public void run() {
        this.c.a.h();
        this.c.a.a(this.a, this.b);
    }
}
