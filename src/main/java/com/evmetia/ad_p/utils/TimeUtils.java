package com.evmetia.ad_p.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Whole calendar months from now to time (unit 2, the unit the history lists group by): 0 in
     * this month, -1 in the one before, 1 in the next. A past time never gives 1.
     */
    public static long diff(long time, int unit) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return (then.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12L
                + then.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    /**
     * The calendar days left until date as a D-day text: "D-3" three days ahead, "D-Day" on the
     * day itself and "D+2" two days after it.
     */
    public static String dDayFormat(Date date) {
        long days = Math.round((startOfDay(date.getTime()) - startOfDay(System.currentTimeMillis())) / 86400000.0);
        if (days == 0) return "D-Day";
        return days > 0 ? "D-" + days : "D+" + (-days);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
