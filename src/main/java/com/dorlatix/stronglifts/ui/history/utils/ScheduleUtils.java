/*
 * Two static helpers for the history calendar: one formats a calendar's month and year as text,
 * and the other tells whether two calendars fall on the same day.
 */
package com.dorlatix.stronglifts.ui.history.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScheduleUtils {

    /**
     * The month's name and year, for example "December 2026".
     */
    public static String getMonthText(Calendar calendar) {
        return new SimpleDateFormat("MMMM yyyy").format(calendar.getTime());
    }

    public static boolean checkIf2CalendarsSameDay(Calendar first, Calendar second) {
        // Only year and day-of-year are compared, so 09:00 and 21:00 on the same date match.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
