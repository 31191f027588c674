/*
 * An immutable record of one stored quarter hour. GlobalGreenDAO writes it as one row keyed by day
 * and offset, and builds it again when reading a day back.
 */
package com.dalvovik.ukprotocollibary.model.sport;

/**
 * A stored quarter hour of walking: the day (full year), offset (quarter hours since midnight),
 * steps, distance in metres and calories in 1/1000 kcal.
 */
public class SportData {
    private final int year;
    private final int month;
    private final int day;
    /**
     * A day has 96 quarter hours, so offsets run from 0 to 95; 08:15 is 33.
     */
    private final int offset;
    private final int stepCount;
    private final int distance;
    /**
     * Calories are in 1/1000 kcal, so 12500 means 12.5 kcal.
     */
    private final int calory;

    public SportData(int year, int month, int day, int offset, int stepCount, int distance, int calory) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.offset = offset;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calory = calory;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getOffset() {
        return offset;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalory() {
        return calory;
    }

    @Override
    public String toString() {
        // Prints the date as year-month-day with no zero padding, for example 2024-3-5.
        return "SportData{" + year + "-" + month + "-" + day + ", offset=" + offset + ", stepCount=" + stepCount
                + ", distance=" + distance + ", calory=" + calory + '}';
    }
}
