/*
 * Mutable holder for one sleep record, the element type of QuerySleepResult's data list: nine int
 * fields and the string sleepLines, each with a getter and setter. Its fields line up with
 * SleepBean's in count, order and type under longer names, so date_time pairs with dtime and
 * wakeUpTimes with wutimes. Any copying between the two must follow that positional pairing.
 */
package com.dalvovik.android.network;

public class SleepBean2 {
    /**
     * The underscore is kept in the accessor names as well, giving getDate_time and setDate_time,
     * which code calling them must match exactly.
     */
    private int date_time;
    private int time;
    private int fallAsleeptime;
    private int wakeUptime;
    private int duration;
    private int deepDuration;
    private int lightDuration;
    private int wakeUpTimes;
    private int quality;
    /**
     * The only reference field: it is null until set, while every int field starts at 0.
     */
    private String sleepLines;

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

    public int getFallAsleeptime() {
        return fallAsleeptime;
    }

    public void setFallAsleeptime(int fallAsleeptime) {
        this.fallAsleeptime = fallAsleeptime;
    }

    public int getWakeUptime() {
        return wakeUptime;
    }

    public void setWakeUptime(int wakeUptime) {
        this.wakeUptime = wakeUptime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public int getWakeUpTimes() {
        return wakeUpTimes;
    }

    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getSleepLines() {
        return sleepLines;
    }

    public void setSleepLines(String sleepLines) {
        this.sleepLines = sleepLines;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and ints print bare, so a fresh bean shows
        // date_time=0 and sleepLines='null'.
        return "SleepBean2{" +
                "date_time=" + date_time +
                ", time=" + time +
                ", fallAsleeptime=" + fallAsleeptime +
                ", wakeUptime=" + wakeUptime +
                ", duration=" + duration +
                ", deepDuration=" + deepDuration +
                ", lightDuration=" + lightDuration +
                ", wakeUpTimes=" + wakeUpTimes +
                ", quality=" + quality +
                ", sleepLines='" + sleepLines + '\'' +
                '}';
    }
}
