/*
 * Encodes three goal values into a fixed eight-byte big-endian packet. The setters store raw
 * values, and getPacket builds a fresh array from them on each call, so the packet reflects
 * whatever was set last.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

public class ApplicationLayerGoalPacket {

    /**
     * Packet size: 4 bytes of step target, 2 of sleep target and 2 of calc target.
     */
    private static final int HEADER_LENGTH = 8;

    private long    mStepTarget;
    private int     mSleepTarget;
    private int     mCalcTarget;

    public ApplicationLayerGoalPacket(){

    }


    public long getmStepTarget() {
        return mStepTarget;
    }

    public void setmStepTarget(long mStepTarget) {
        this.mStepTarget = mStepTarget;
    }

    public int getmSleepTarget() {
        return mSleepTarget;
    }

    public void setmSleepTarget(int mSleepTarget) {
        this.mSleepTarget = mSleepTarget;
    }

    public int getmCalcTarget() {
        return mCalcTarget;
    }

    public void setmCalcTarget(int mCalcTarget) {
        this.mCalcTarget = mCalcTarget;
    }

    public byte[] getPacket() {
        byte[] rawPacket = new byte[HEADER_LENGTH];
        // Only the low 32 bits of the long are written, high byte first; 10000 (0x2710) becomes 00
        // 00 27 10.
        rawPacket[0] = (byte) (mStepTarget >> 24 & 0xFF);
        rawPacket[1] = (byte) (mStepTarget >> 16 & 0xFF);
        rawPacket[2] = (byte) (mStepTarget >> 8 & 0xFF);
        rawPacket[3] = (byte) (mStepTarget & 0xFF);
        // Sleep and calc keep only their low 16 bits, so 480 becomes 01 E0 and a value above 65535
        // keeps only its remainder modulo 65536.
        rawPacket[4] = (byte) (mSleepTarget >> 8 & 0xFF);
        rawPacket[5] = (byte) (mSleepTarget & 0xFF);
        rawPacket[6] = (byte) (mCalcTarget >> 8 & 0xFF);
        rawPacket[7] = (byte) (mCalcTarget & 0xFF);

        return rawPacket;
    }

    @Override
    public String toString() {
        return "ApplicationLayerGoalPacket{" +
                "mStepTarget=" + mStepTarget +
                ", mSleepTarget=" + mSleepTarget +
                ", mCalcTarget=" + mCalcTarget +
                '}';
    }
}
