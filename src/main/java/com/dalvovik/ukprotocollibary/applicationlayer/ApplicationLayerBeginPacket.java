package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Start of a history sync: how many step, sleep and sport items will follow (2 bytes).
 */
public class ApplicationLayerBeginPacket {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public boolean parseData(byte[] data) {
        totalCount = data.length >= 2 ? ApplicationLayerPacket.getInt(data, 0, 2) : 0;
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerBeginPacket{totalCount=" + totalCount + '}';
    }
}
