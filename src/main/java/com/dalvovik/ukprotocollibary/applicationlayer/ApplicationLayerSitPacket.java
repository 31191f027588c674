/*
 * Holds sedentary reminder settings and converts them to and from the band's 5-byte form, so a
 * parsed packet can be sent back unchanged.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Sedentary reminder, set and read back in the same 5 bytes: switch (1 on), reminder interval in
 * minutes, start hour, stop hour, day flags.
 */
public class ApplicationLayerSitPacket {
    private boolean mEnable;
    private int mNotifyTime;
    private int mStartNotifyTime;
    private int mStopNotifyTime;
    /**
     * Day flags stay a raw signed byte and have a setter but no getter.
     */
    private byte mDayFlags;

    public boolean getmEnable() {
        return mEnable;
    }

    public void setmEnable(boolean enable) {
        mEnable = enable;
    }

    public int getmNotifyTime() {
        return mNotifyTime;
    }

    public void setmNotifyTime(int notifyTime) {
        mNotifyTime = notifyTime;
    }

    public int getmStartNotifyTime() {
        return mStartNotifyTime;
    }

    public void setmStartNotifyTime(int startNotifyTime) {
        mStartNotifyTime = startNotifyTime;
    }

    public int getmStopNotifyTime() {
        return mStopNotifyTime;
    }

    public void setmStopNotifyTime(int stopNotifyTime) {
        mStopNotifyTime = stopNotifyTime;
    }

    public void setmDayFlags(byte dayFlags) {
        mDayFlags = dayFlags;
    }

    public byte[] getPacket() {
        // Numeric fields are cast to bytes, so only 0-255 arrive unchanged; a 90-minute interval
        // is sent as 90, while 300 would become 44.
        return new byte[]{(byte) (mEnable ? 1 : 0), (byte) mNotifyTime, (byte) mStartNotifyTime, (byte) mStopNotifyTime, mDayFlags};
    }

    public boolean parseData(byte[] data) {
        // Only exactly 1 means on; any other byte reads as off.
        mEnable = data[0] == 1;
        // Masked with 0xff so values above 127 read as positive; data needs at least 5 bytes.
        mNotifyTime = data[1] & 0xff;
        mStartNotifyTime = data[2] & 0xff;
        mStopNotifyTime = data[3] & 0xff;
        mDayFlags = data[4];
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerSitPacket{enable=" + mEnable + ", notifyTime=" + mNotifyTime + ", start=" + mStartNotifyTime
                + ", stop=" + mStopNotifyTime + ", dayFlags=" + mDayFlags + '}';
    }
}
