// Stand-in for a Play services internal (not served) that the gms/b files call: plain.
package com.google.android.gms.common.internal;

public final class y {

    public static <T> T zzu(T reference) {
        return reference;
    }
}
