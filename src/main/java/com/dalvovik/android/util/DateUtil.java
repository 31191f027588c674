package com.dalvovik.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times in the phone's time zone. A day is a "yyyy-MM-dd" string, a moment is
 * "yyyy-MM-dd HH:mm"; the long values are epoch milliseconds (callers divide by 1000 to store
 * seconds). Months are 1 to 12.
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static long getCurTime() {
        return System.currentTimeMillis();
    }

    public static String getTodayDate() {
        return toDate(getCurTime());
    }

    /**
     * Midnight at the start of the given "yyyy-MM-dd" day; 0 when the text is no such day.
     */
    public static long getDate(String date) {
        try {
            return format(DATE).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Midnight at the start of the day that holds the given moment.
     */
    public static long getDate(long time) {
        return getDate(toDate(time));
    }

    /**
     * The moment of a "yyyy-MM-dd HH:mm" text. A day alone ("yyyy-MM-dd") gives its midnight.
     */
    public static long getTime(String time) {
        try {
            return format(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return getDate(time);
        }
    }

    /**
     * The day that lies the given number of days after (negative: before) the given day, e.g.
     * ("2024-02-28", 2) gives "2024-03-01".
     */
    public static String getDateByDate(String date, int days) {
        Calendar calendar = calendar(getDate(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return toDate(calendar.getTimeInMillis());
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long time) {
        return calendar(time).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long time) {
        return calendar(time).get(Calendar.MINUTE);
    }

    /**
     * 1 for Sunday up to 7 for Saturday.
     */
    public static int getDayOfWeek(String date) {
        return calendar(getDate(date)).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Midnight of the Monday that starts the week holding the given day (the app's weeks run Monday
     * to Sunday, as its week-day lists do).
     */
    public static long getWeekFirstDay(String date) {
        Calendar calendar = calendar(getDate(date));
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        return calendar.getTimeInMillis();
    }

    /**
     * Full years from the "yyyy-MM-dd" birthday to today; the year of age is counted from the
     * birthday itself.
     */
    public static int getAge(String birthday) {
        Calendar birth = calendar(getDate(birthday));
        Calendar today = calendar(getCurTime());
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || (month == 0 && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * "HH:mm" of the moment, e.g. 07:05.
     */
    public static String formatHm(long time) {
        return format("HH:mm").format(new Date(time));
    }

    /**
     * "yyyy-MM-dd" of the moment.
     */
    public static String toDate(long time) {
        return format(DATE).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm" of the moment.
     */
    public static String toTime(long time) {
        return format(TIME).format(new Date(time));
    }
}
