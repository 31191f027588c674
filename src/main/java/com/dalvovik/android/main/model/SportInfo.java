/*
 * Holds one exercise record as a database row and as a Parcelable. A row comes either from a
 * server record, through the SportBean2 constructor, or from the table through the no-argument
 * constructor and setters. To pass it between screens, writeToParcel and the Parcel constructor
 * copy all eleven fields in one fixed order.
 */
package com.dalvovik.android.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvovik.android.network.SportBean2;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `SportInfo` table in SportDataBase, mapped by SportInfo_Table.
 * id is 0 until the row is stored.
 * Parcelable, with id, so a screen can pass a row to the next one.
 */
@Table(database = SportDataBase.class)
public class SportInfo extends BaseModel implements Parcelable {
    private int id;
    /**
     * The SportBean2 constructor never sets this, so server copies keep 0 here.
     */
    private int sportID;
    private int date;
    private int time;
    private int type;
    private int duration;
    private int step;
    private int distance;
    private int caloric;
    private int averageRate;
    /**
     * Kept as the single string the server sends; nothing here parses or checks it.
     */
    private String rateArray;

    /**
     * DBFlow builds empty instances through this constructor before filling them from a cursor.
     */
    public SportInfo() {
    }

    /**
     * Copies a record from the server. id stays 0, so saving creates a new row; date is taken from
     * getDate_time and distance from getDist.
     */
    public SportInfo(SportBean2 sportBean) {
        date = sportBean.getDate_time();
        time = sportBean.getTime();
        type = sportBean.getType();
        duration = sportBean.getDuration();
        step = sportBean.getStep();
        distance = sportBean.getDist();
        caloric = sportBean.getCaloric();
        averageRate = sportBean.getAverageRate();
        rateArray = sportBean.getRateArray();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSportID() {
        return sportID;
    }

    public void setSportID(int sportID) {
        this.sportID = sportID;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public int getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(int averageRate) {
        this.averageRate = averageRate;
    }

    public String getRateArray() {
        return rateArray;
    }

    public void setRateArray(String rateArray) {
        this.rateArray = rateArray;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; a swapped pair would
     * silently exchange values, since all but the last are ints.
     */
    protected SportInfo(Parcel in) {
        id = in.readInt();
        sportID = in.readInt();
        date = in.readInt();
        time = in.readInt();
        type = in.readInt();
        duration = in.readInt();
        step = in.readInt();
        distance = in.readInt();
        caloric = in.readInt();
        averageRate = in.readInt();
        // readString returns null when null was written, so a missing rateArray survives the round
        // trip.
        rateArray = in.readString();
    }

    /**
     * id is written too, so the receiving screen can update or delete the same stored row.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sportID);
        dest.writeInt(date);
        dest.writeInt(time);
        dest.writeInt(type);
        dest.writeInt(duration);
        dest.writeInt(step);
        dest.writeInt(distance);
        dest.writeInt(caloric);
        dest.writeInt(averageRate);
        dest.writeString(rateArray);
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild SportInfo objects, and arrays
     * of them, from a parcel.
     */
    public static final Creator<SportInfo> CREATOR = new Creator<SportInfo>() {
        @Override
        public SportInfo createFromParcel(Parcel in) {
            return new SportInfo(in);
        }

        @Override
        public SportInfo[] newArray(int size) {
            return new SportInfo[size];
        }
    };
}
