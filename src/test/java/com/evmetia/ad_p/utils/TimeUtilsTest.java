/*
 * Checks TimeUtils against the live clock. diff(millis, 2) must give a month offset from now
 * counted in calendar months, with 0 for any moment in the current month. dDayFormat must label a
 * date by calendar days: "D-n" ahead, "D+n" past, "D-Day" today.
 */
package com.evmetia.ad_p.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The month index the history lists group by, and the D-day text of the Home cells.
 */
public class TimeUtilsTest {

    /**
     * Current time shifted by amount of field; MINUTE with 0 is just now.
     */
    private static Calendar now(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar;
    }

    @Test
    public void monthIndexCountsCalendarMonthsFromNow() {
        assertEquals(0, TimeUtils.diff(System.currentTimeMillis(), 2));
        assertEquals(-1, TimeUtils.diff(now(Calendar.MONTH, -1).getTimeInMillis(), 2));
        // Thirteen months back gives -13, so the index keeps counting across a year instead of
        // wrapping at 12.
        assertEquals(-13, TimeUtils.diff(now(Calendar.MONTH, -13).getTimeInMillis(), 2));
        // The first and last moment of this month share its index.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        Calendar last = Calendar.getInstance();
        // The last day of the month, whatever its length, at 23:00.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        last.set(Calendar.HOUR_OF_DAY, 23);
        assertEquals(0, TimeUtils.diff(first.getTimeInMillis(), 2));
        assertEquals(0, TimeUtils.diff(last.getTimeInMillis(), 2));
    }

    @Test
    public void dDayCountsCalendarDaysLeft() {
        assertEquals("D-Day", TimeUtils.dDayFormat(now(Calendar.MINUTE, 0).getTime()));
        assertEquals("D-3", TimeUtils.dDayFormat(now(Calendar.DATE, 3).getTime()));
        assertEquals("D+2", TimeUtils.dDayFormat(now(Calendar.DATE, -2).getTime()));
        Calendar tomorrowMorning = now(Calendar.DATE, 1);
        // 00:01 tomorrow is less than a day away yet reads D-1, so days are counted by date, not
        // by elapsed hours.
        tomorrowMorning.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowMorning.set(Calendar.MINUTE, 1);
        assertEquals("D-1", TimeUtils.dDayFormat(tomorrowMorning.getTime()));
    }
}
