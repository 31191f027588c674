package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Classic Bluetooth (earphone) state of the band: bind state, pair state, a byte each.
 */
public class ApplicationLayerEarStatusPacket {
    private int bindState;
    private int pairState;

    public int getBindState() {
        return bindState;
    }

    public int getPairState() {
        return pairState;
    }

    public boolean parseData(byte[] data) {
        bindState = data[0] & 0xff;
        pairState = data[1] & 0xff;
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerEarStatusPacket{bindState=" + bindState + ", pairState=" + pairState + '}';
    }
}
