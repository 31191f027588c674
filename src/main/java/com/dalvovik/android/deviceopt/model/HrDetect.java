package com.dalvovik.android.deviceopt.model;

/**
 * Continuous heart-rate detection setting: on or off, and the interval sent with it.
 */
public class HrDetect {
    private boolean isOpen;
    private int interval;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "HrDetect{" +
                "isOpen=" + isOpen +
                ", interval=" + interval +
                '}';
    }
}
