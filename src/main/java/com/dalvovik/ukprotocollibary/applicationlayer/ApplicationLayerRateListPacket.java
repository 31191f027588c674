/*
 * Plugs 3-byte heart-rate readings into the day parser, which reads the date and count first.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.List;

/**
 * Heart-rate readings of one day.
 */
public class ApplicationLayerRateListPacket extends ApplicationLayerDayPacket<ApplicationLayerRateItemPacket> {

    public List<ApplicationLayerRateItemPacket> getRateList() {
        return items;
    }

    @Override
    protected int itemLength() {
        return ApplicationLayerRateItemPacket.LENGTH;
    }

    @Override
    protected ApplicationLayerRateItemPacket item(byte[] data, int at) {
        // Relies on parseData having read the date before this call.
        return new ApplicationLayerRateItemPacket(getYear(), getMonth(), getDay(), data, at);
    }
}
