package com.dalvovik.ukprotocollibary.model.sleep.filter;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a night out of the stored sleep rows. A sleep day runs from 18:00 the day before to 18:00
 * on the day (minutes 1080 to 2520 in SleepFilterData's count).
 */
public class SleepFilter {
    private static final int WINDOW_START = 18 * 60;
    private static final int WINDOW_END = WINDOW_START + 24 * 60;

    /**
     * The stored rows of the sleep day and the day before (GlobalGreenDAO.loadSleepDataByDateSpec)
     * that fall in the sleep day's window, with minutes counted from midnight the day before and
     * minutesAxes from the window's start.
     */
    public static List<SleepFilterData> filter(int year, int month, int day, List<SleepFilterData> rows) {
        List<SleepFilterData> result = new ArrayList<>();
        for (SleepFilterData row : rows) {
            boolean sleepDay = row.getYear() == year && row.getMonth() == month && row.getDay() == day;
            int minutes = row.getMinutes() + (sleepDay ? 24 * 60 : 0);
            if (minutes >= WINDOW_START && minutes < WINDOW_END) {
                result.add(new SleepFilterData(row.getYear(), row.getMonth(), row.getDay(), minutes, row.getMode(), minutes - WINDOW_START));
            }
        }
        return result;
    }

    /** From the first light or deep sleep entry to the last one, both kept; empty if there is none. */
    public static List<SleepFilterData> filterBeginAndEnd(List<SleepFilterData> data) {
        int first = -1;
        int last = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMode() != ApplicationLayer.SLEEP_MODE_START_WAKE) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        return first < 0 ? new ArrayList<>() : new ArrayList<>(data.subList(first, last + 1));
    }

    /** Index of the first wake entry after the given minute, or -1. */
    public static int getFirstAwakeIndex(List<SleepFilterData> data, int minutes) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMode() == ApplicationLayer.SLEEP_MODE_START_WAKE && data.get(i).getMinutes() > minutes) {
                return i;
            }
        }
        return -1;
    }
}
