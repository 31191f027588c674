package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One heart-rate reading the band measured just now: year from 2000, month, day, minute of day
 * (2 bytes), beats per minute.
 */
public class ApplicationLayerHrpPacket {
    private ApplicationLayerRateItemPacket item;

    public ApplicationLayerRateItemPacket getItem() {
        return item;
    }

    public boolean parseData(byte[] data) {
        item = new ApplicationLayerRateItemPacket(data[0] & 0xff, data[1] & 0xff, data[2] & 0xff, data, 3);
        return true;
    }
}
