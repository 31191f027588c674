package com.dalvovik.android.main.model;

import com.dalvovik.android.network.BpBean2;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `BpInfo` table in BpDataBase, mapped by BpInfo_Table.
 * id is 0 until the row is stored.
 */
@Table(database = BpDataBase.class)
public class BpInfo extends BaseModel {
    private int id;
    private int date;
    private int time;
    private int systolicBP;
    private int diastolicBP;

    public BpInfo() {
    }

    /**
     * Copies a record from the server. id stays 0, so saving creates a new row; date is taken from
     * getDate_time.
     */
    public BpInfo(BpBean2 bpBean) {
        date = bpBean.getDate_time();
        time = bpBean.getTime();
        systolicBP = bpBean.getSystolicBP();
        diastolicBP = bpBean.getDiastolicBP();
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

    public int getSystolicBP() {
        return systolicBP;
    }

    public void setSystolicBP(int systolicBP) {
        this.systolicBP = systolicBP;
    }

    public int getDiastolicBP() {
        return diastolicBP;
    }

    public void setDiastolicBP(int diastolicBP) {
        this.diastolicBP = diastolicBP;
    }
}
