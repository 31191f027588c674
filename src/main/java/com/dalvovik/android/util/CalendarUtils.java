package com.dalvovik.android.util;

import java.util.Calendar;

/**
 * Helpers of the date pickers, whose entries are number texts such as "2024", "03" or "170".
 */
public class CalendarUtils {

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Number of days of the month (1 to 12) in the year, e.g. ("2024", "02") gives 29.
     */
    public static int getDay(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(parseInt(year), parseInt(month) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The number of a picker text, leading zeros allowed ("08" gives 8); 0 for a text that is no
     * number.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number of a picker text such as "170.5"; 0 for a text that is no number.
     */
    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The hour or minute of a two-digit picker text, "08" gives 8.
     */
    public static int translate(String text) {
        return parseInt(text);
    }
}
