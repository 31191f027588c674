package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * The user's own blood-pressure reference (private mode and the systolic and diastolic values it
 * is calibrated to). WristbandManager keeps it on the phone.
 */
public class ApplicationLayerPrivateBpPacket {
    private boolean open;
    private int highValue;
    private int lowValue;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }
}
