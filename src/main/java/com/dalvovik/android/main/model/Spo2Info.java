/*
 * Holds one stored record as six plain int fields with getters and setters; DBFlow's BaseModel
 * supplies save, update and delete. The table adapter reads and writes the columns only through
 * these accessors, and none of them checks or converts a value.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `Spo2Info` table in Spo2DataBase, mapped by Spo2Info_Table.
 * id is 0 until the row is stored.
 */
@Table(database = Spo2DataBase.class)
public class Spo2Info extends BaseModel {
    /**
     * Primary key column; every other field below is a plain int column with no range check.
     */
    private int id;
    private int date;
    private int time;
    private int value;
    private int maxValue;
    private int minValue;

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
