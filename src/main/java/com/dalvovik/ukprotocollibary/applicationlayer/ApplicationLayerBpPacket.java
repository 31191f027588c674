/*
 * Gives the day-packet base the 4-byte reading size and a factory that stamps each reading with
 * this day's year, month and day.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.List;

/**
 * Blood-pressure readings of one day.
 */
public class ApplicationLayerBpPacket extends ApplicationLayerDayPacket<ApplicationLayerBpListItemPacket> {

    public List<ApplicationLayerBpListItemPacket> getItems() {
        return items;
    }

    @Override
    protected int itemLength() {
        return ApplicationLayerBpListItemPacket.LENGTH;
    }

    @Override
    protected ApplicationLayerBpListItemPacket item(byte[] data, int at) {
        return new ApplicationLayerBpListItemPacket(getYear(), getMonth(), getDay(), data, at);
    }
}
