package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * The band's home page style: one byte, the index of the style in use.
 */
public class ApplicationLayerScreenStylePacket {
    private int curIndex;

    public int getCurIndex() {
        return curIndex;
    }

    public boolean parseData(byte[] data) {
        curIndex = data[0] & 0xff;
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerScreenStylePacket{curIndex=" + curIndex + '}';
    }
}
