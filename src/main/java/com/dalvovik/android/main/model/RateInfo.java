package com.dalvovik.android.main.model;

import com.dalvovik.android.network.RateBean2;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `RateInfo` table in RateDataBase, mapped by RateInfo_Table.
 * id is 0 until the row is stored.
 */
@Table(database = RateDataBase.class)
public class RateInfo extends BaseModel {
    private int id;
    private int date;
    private int time;
    private int rate;

    public RateInfo() {
    }

    /**
     * Copies a record from the server. id stays 0, so saving creates a new row; date is taken from
     * getDate_time.
     */
    public RateInfo(RateBean2 rateBean) {
        date = rateBean.getDate_time();
        time = rateBean.getTime();
        rate = rateBean.getRate();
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

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
