package com.evmetia.ad_p.utils;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Converts density-independent pixels to pixels of this screen, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
