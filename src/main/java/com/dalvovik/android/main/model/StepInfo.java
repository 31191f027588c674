package com.dalvovik.android.main.model;

import com.dalvovik.android.network.StepBean2;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `StepInfo` table in StepDataBase, mapped by StepInfo_Table.
 * id is 0 until the row is stored.
 */
@Table(database = StepDataBase.class)
public class StepInfo extends BaseModel {
    private int id;
    private int date;
    private int time;
    private int step;
    private int distance;
    private int caloric;

    public StepInfo() {
    }

    /**
     * Copies a record from the server. id stays 0, so saving creates a new row; date is taken from
     * getDate_time.
     */
    public StepInfo(StepBean2 stepBean) {
        date = stepBean.getDate_time();
        time = stepBean.getTime();
        step = stepBean.getStep();
        distance = stepBean.getDistance();
        caloric = stepBean.getCaloric();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCaloric() {
        return caloric;
    }

    public void setCaloric(int caloric) {
        this.caloric = caloric;
    }
}
