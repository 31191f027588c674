/*
 * Holds one medal entry as a DBFlow model of four ints (id, date, time and type), each set and
 * read without checks. writeToParcel writes the four ints, and CREATOR rebuilds a copy through the
 * Parcel constructor, which reads them back.
 */
package com.dalvovik.android.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `MedalInfo` table in MedalDataBase, mapped by MedalInfo_Table.
 * id is 0 until the row is stored.
 * Parcelable, with id, so a screen can pass a row to the next one.
 */
@Table(database = MedalDataBase.class)
public class MedalInfo extends BaseModel implements Parcelable {
    private int id;
    private int date;
    private int time;
    private int type;

    /**
     * Kept explicit, since the Parcel constructor would otherwise leave no no-argument
     * constructor.
     */
    public MedalInfo() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must read id, date, time and type in writeToParcel's order; all four are ints, so a
     * reordering would not fail but would silently swap values.
     */
    protected MedalInfo(Parcel in) {
        id = in.readInt();
        date = in.readInt();
        time = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(date);
        dest.writeInt(time);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel in) {
            return new MedalInfo(in);
        }

        @Override
        public MedalInfo[] newArray(int size) {
            // newArray returns an array of the requested size filled with nulls.
            return new MedalInfo[size];
        }
    };
}
