/*
 * Mutable holder for one sport record, the element type of QuerySportResult's data list: eight int
 * fields and the string rateArray, each with a getter and setter. Its fields line up with
 * SportBean's in count, order and type under longer names, so date_time pairs with dtime and
 * averageRate with aRate, and copies between them must follow that order.
 */
package com.dalvovik.android.network;

public class SportBean2 {
    /**
     * The underscore carries into the accessor names, getDate_time and setDate_time, so callers
     * must use those exact spellings.
     */
    private int date_time;
    private int time;
    private int type;
    private int duration;
    private int step;
    private int dist;
    private int caloric;
    private int averageRate;
    /**
     * The only reference field, so it stays null until set while every int starts at 0.
     */
    private String rateArray;

    public int getDate_time() {
        return date_time;
    }

    public void setDate_time(int date_time) {
        this.date_time = date_time;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getCaloric() {
        return caloric;
    }

    public void setCaloric(int caloric) {
        this.caloric = caloric;
    }

    public int getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(int averageRate) {
        this.averageRate = averageRate;
    }

    public String getRateArray() {
        return rateArray;
    }

    public void setRateArray(String rateArray) {
        this.rateArray = rateArray;
    }
    @Override
    public String toString() {
        // Ints print bare and rateArray is quoted, so a fresh bean shows averageRate=0 and
        // rateArray='null'.
        return "SportBean2{" +
                "date_time=" + date_time +
                ", time=" + time +
                ", type=" + type +
                ", duration=" + duration +
                ", step=" + step +
                ", dist=" + dist +
                ", caloric=" + caloric +
                ", averageRate=" + averageRate +
                ", rateArray='" + rateArray + '\'' +
                '}';
    }
}
