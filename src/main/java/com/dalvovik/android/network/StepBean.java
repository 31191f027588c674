/*
 * Setter-only step sample carried in UploadStepBean's data list. saveStep turns it to JSON with
 * Gson, which uses field names as keys, so renaming a field changes what the server receives. An
 * unset int is still sent, as 0.
 */
package com.dalvovik.android.network;

public class StepBean {
    private int dtime;
    private int time;
    private int step;
    private int caloric;
    private int distance;

    public void setDtime(int dtime) {
        this.dtime = dtime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCaloric(int caloric) {
        this.caloric = caloric;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "StepBean{" +
                "dtime=" + dtime +
                ", time=" + time +
                ", step=" + step +
                ", caloric=" + caloric +
                ", distance=" + distance +
                '}';
    }
}
