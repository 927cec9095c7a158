/*
 * Holds name tables and selection state for a custom repeat rule: an index, a count, a text,
 * chosen indices, and one flag for each day of a month and each month of a year.
 */
package com.evmetia.ad_p.model;

import java.util.Arrays;

public class RepeatPattern {
    String[] shortDayNames = {"Sunday", "Monday"};
    String[] monthNames = {"January"};
    String[] ordinalNames = {"1st", "2nd", "3rd", "4th", "5th", "last"};
    String[] weekdayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "day", "weekday", "weekend day"};

    String label = "";
    int repeatIndex = 0;
    int repeatCount = 0;
    String repeatText = "";
    int[] selectedIndices = {0};
    boolean[] daysOfMonth = new boolean[31];
    boolean[] monthsOfYear = new boolean[12];

    public RepeatPattern() {
        // Every day and every month starts unselected.
        Arrays.fill(daysOfMonth, false);
        Arrays.fill(monthsOfYear, false);
    }
}
