package com.dalvovik.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    @Test
    public void dayStringsStepAcrossMonthsAndYears() {
        assertEquals("2024-03-01", DateUtil.getDateByDate("2024-02-28", 2));
        assertEquals("2023-03-01", DateUtil.getDateByDate("2023-02-28", 1));
        assertEquals("2023-12-31", DateUtil.getDateByDate("2024-01-01", -1));

        long day = DateUtil.getDate("2024-03-01");
        assertEquals("2024-03-01", DateUtil.toDate(day));
        assertEquals(2024, DateUtil.getYear(day));
        assertEquals(3, DateUtil.getMonth(day));
        assertEquals(1, DateUtil.getDay(day));
        // A moment later that day belongs to the same day.
        assertEquals(day, DateUtil.getDate(day + 15 * 3600_000L));
    }

    @Test
    public void momentsAreMinutesFromTheDaysMidnight() {
        long day = DateUtil.getDate("2024-03-01");
        long time = DateUtil.getTime("2024-03-01 10:05");
        assertEquals((10 * 60 + 5) * 60_000L, time - day);
        assertEquals("10:05", DateUtil.formatHm(time));
        assertEquals(10, DateUtil.getHour(time));
        assertEquals(5, DateUtil.getMinute(time));
        assertEquals("2024-03-01 10:05", DateUtil.toTime(time));
        // The sleep record's time is taken from the day string alone.
        assertEquals(day, DateUtil.getTime("2024-03-01"));
    }

    @Test
    public void weeksRunFromMondayToSunday() {
        // 2024-03-03 is a Sunday, 2024-03-04 a Monday.
        assertEquals(1, DateUtil.getDayOfWeek("2024-03-03"));
        assertEquals(2, DateUtil.getDayOfWeek("2024-03-04"));
        long monday = DateUtil.getDate("2024-02-26");
        assertEquals(monday, DateUtil.getWeekFirstDay("2024-02-26"));
        assertEquals(monday, DateUtil.getWeekFirstDay("2024-02-29"));
        assertEquals(monday, DateUtil.getWeekFirstDay("2024-03-03"));
        assertEquals(DateUtil.getDate("2024-03-04"), DateUtil.getWeekFirstDay("2024-03-04"));
    }

    @Test
    public void ageCountsFullYearsUpToTheBirthday() {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -20);
        String birthday = DateUtil.toDate(born.getTimeInMillis());
        born.add(Calendar.DAY_OF_MONTH, 1);
        String birthdayTomorrow = DateUtil.toDate(born.getTimeInMillis());

        assertEquals(20, DateUtil.getAge(birthday));
        assertEquals(19, DateUtil.getAge(birthdayTomorrow));
    }
}
