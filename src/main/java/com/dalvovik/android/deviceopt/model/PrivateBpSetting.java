/*
 * Holds a private blood-pressure mode setting: the on/off switch, high and low reference pressures
 * in mmHg, a progress value, a calibration flag and an operation status. The three-argument
 * constructor fills only the switch and the two pressures. Progress, isAdjust and status keep
 * their defaults of 0, false and null until they are set. No field is range-checked, so a low
 * value above the high one is stored as given.
 */
package com.dalvovik.android.deviceopt.model;

public class PrivateBpSetting {
    private OptStatus status;
    private boolean isPrivateMode; //开关状态
    private int progress; //进度

    private int  high; //量哪个位置的tbp最高压 mmhg
    private int  low; //量哪个位置的tbp最低压 mmhg
    private boolean isAdjust; //是否校准

    public PrivateBpSetting(){
    }

    public PrivateBpSetting(boolean isPrivateMode, int high, int low) {
        this.isPrivateMode = isPrivateMode;
        this.high = high;
        this.low = low;
    }

    public OptStatus getStatus() {
        return status;
    }

    public void setStatus(OptStatus status) {
        this.status = status;
    }

    public boolean isPrivateMode() {
        return isPrivateMode;
    }

    public void setPrivateMode(boolean isPrivateMode) {
        this.isPrivateMode = isPrivateMode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public boolean isAdjust() {
        return isAdjust;
    }

    public void setAdjust(boolean adjust) {
        isAdjust = adjust;
    }

    @Override
    public String toString() {
        return "PrivateBpSetting{" +
                "status=" + status +
                ", isPrivateMode=" + isPrivateMode +
                ", progress=" + progress +
                ", high=" + high +
                ", low=" + low +
                ", isAdjust=" + isAdjust +
                '}';
    }
}
