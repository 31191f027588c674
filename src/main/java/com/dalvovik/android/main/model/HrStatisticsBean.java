/*
 * Plain holder for one heart rate chart bucket: its start time and the average, highest and lowest
 * heart rate, with getters, setters and a toString.
 */
package com.dalvovik.android.main.model;

/**
 * 心率统计数据: one bucket of the heart rate chart.
 */
public class HrStatisticsBean {

    /**
     * Start of the bucket, epoch milliseconds.
     */
    private long time;
    /**
     * 平均心率
     */
    private int avgHr;
    /**
     * 最高心率
     */
    private int max;
    /**
     * 最低心率
     */
    private int min;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String toString() {
        // Lists all four fields in declaration order; a fresh instance prints
        // HrStatisticsBean{time=0, avgHr=0, max=0, min=0}.
        return "HrStatisticsBean{" +
                "time=" + time +
                ", avgHr=" + avgHr +
                ", max=" + max +
                ", min=" + min +
                '}';
    }
}
