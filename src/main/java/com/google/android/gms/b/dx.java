/*
 * Stores the application context obtained from the given Context rather than the Context itself;
 * both are passed to y.zzu first.
 */
package com.google.android.gms.b;

import android.content.Context;

public final class dx {
    final Context a;

    public dx(Context context) {
        com.google.android.gms.common.internal.y.zzu(context);
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.y.zzu(applicationContext);
        this.a = applicationContext;
    }
}
