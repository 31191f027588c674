/*
 * Holds today's totals, filled from band bytes by parseData and carried between Android components
 * through a Parcel. The Parcel constructor reads the three ints in the same order writeToParcel
 * writes them, step, distance, calories; changing one order without the other mixes up the values.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's running totals for today: steps, distance in metres, calories in 1/1000 kcal, 4 bytes
 * each. Parcelable, so a screen can hand it to the next.
 */
public class ApplicationLayerTodayAdjustPacket implements Parcelable {
    private int stepCount;
    private int distanceCount;
    private int caloryCount;

    /**
     * Leaves all totals 0 until parseData succeeds.
     */
    public ApplicationLayerTodayAdjustPacket() {
    }

    protected ApplicationLayerTodayAdjustPacket(Parcel in) {
        stepCount = in.readInt();
        distanceCount = in.readInt();
        caloryCount = in.readInt();
    }

    /**
     * CREATOR is the factory Android looks up by name to rebuild the object from a Parcel.
     */
    public static final Creator<ApplicationLayerTodayAdjustPacket> CREATOR = new Creator<ApplicationLayerTodayAdjustPacket>() {
        @Override
        public ApplicationLayerTodayAdjustPacket createFromParcel(Parcel in) {
            return new ApplicationLayerTodayAdjustPacket(in);
        }

        @Override
        public ApplicationLayerTodayAdjustPacket[] newArray(int size) {
            return new ApplicationLayerTodayAdjustPacket[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stepCount);
        dest.writeInt(distanceCount);
        dest.writeInt(caloryCount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistanceCount() {
        return distanceCount;
    }

    public int getCaloryCount() {
        return caloryCount;
    }

    /** False, with nothing read, for fewer than 12 bytes. */
    public boolean parseData(byte[] data) {
        // A null array throws NullPointerException here; on a false return the earlier totals stay
        // as they were.
        if (data.length < 12) {
            return false;
        }
        stepCount = ApplicationLayerPacket.getInt(data, 0, 4);
        // Bytes 4-7 big-endian; e.g. 00 00 0F A0 give 4000 metres.
        distanceCount = ApplicationLayerPacket.getInt(data, 4, 4);
        caloryCount = ApplicationLayerPacket.getInt(data, 8, 4);
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{stepCount=" + stepCount + ", distanceCount=" + distanceCount + ", caloryCount=" + caloryCount + '}';
    }
}
