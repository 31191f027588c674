/*
 * Holds one day's sleep summary: deep and light minutes, a quality score, and fall-asleep and
 * wake-up times. The three-argument constructor leaves both times at 0, which the packed
 * hour/minute layout reads as 00:00. All values are stored as given, and nothing checks ranges or
 * the packing.
 */
package com.dalvovik.android.deviceopt.model;

public class TodaySleep {
    private int deepMinutes; //深睡分钟
    private int lightMinutes; //浅睡分钟
    private int quality; //睡眠质量
    /**
     * In the packed form, 23:30 is (23 << 8) | 30 = 5918, and it is unpacked as hour = value >> 8
     * and minute = value & 0xFF.
     */
    private int fallSleepMinute; //当前的分钟 低byte:几点分钟范围(0-59) ；高byte:几点整点范围:0-23
    private int wakeUpMinute; //当前分钟 低byte:几点分钟范围:0-59 ；高byte:几点整点范围:0-23

    public TodaySleep() {
    }

    public TodaySleep(int deepMinutes, int lightMinutes, int quality) {
        this.deepMinutes = deepMinutes;
        this.lightMinutes = lightMinutes;
        this.quality = quality;
    }

    public TodaySleep(int deepMinutes, int lightMinutes, int quality, int fallSleepMinute, int wakeUpMinute) {
        this.deepMinutes = deepMinutes;
        this.lightMinutes = lightMinutes;
        this.quality = quality;
        this.fallSleepMinute = fallSleepMinute;
        this.wakeUpMinute = wakeUpMinute;
    }

    public int getDeepMinutes() {
        return deepMinutes;
    }

    public void setDeepMinutes(int deepMinutes) {
        this.deepMinutes = deepMinutes;
    }

    public int getLightMinutes() {
        return lightMinutes;
    }

    public void setLightMinutes(int lightMinutes) {
        this.lightMinutes = lightMinutes;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getFallSleepMinute() {
        return fallSleepMinute;
    }

    public void setFallSleepMinute(int fallSleepMinute) {
        this.fallSleepMinute = fallSleepMinute;
    }

    /**
     * Uses the same packing as the fall-asleep time, so 07:05 is (7 << 8) | 5 = 1797.
     */
    public int getWakeUpMinute() {
        return wakeUpMinute;
    }

    public void setWakeUpMinute(int wakeUpMinute) {
        this.wakeUpMinute = wakeUpMinute;
    }

    @Override
    public String toString() {
        return "TodaySleep{" +
                "deepMinutes=" + deepMinutes +
                ", lightMinutes=" + lightMinutes +
                ", quality=" + quality +
                ", fallSleepMinute=" + fallSleepMinute +
                ", wakeUpMinute=" + wakeUpMinute +
                '}';
    }
}
