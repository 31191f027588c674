/*
 * Plugs 3-byte sleep state changes into the day parser, which reads the date and item count first.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.List;

/**
 * Sleep state changes of one day.
 */
public class ApplicationLayerSleepPacket extends ApplicationLayerDayPacket<ApplicationLayerSleepItemPacket> {

    public List<ApplicationLayerSleepItemPacket> getSleepItems() {
        return items;
    }

    @Override
    protected int itemLength() {
        return ApplicationLayerSleepItemPacket.LENGTH;
    }

    @Override
    protected ApplicationLayerSleepItemPacket item(byte[] data, int at) {
        // Items carry only minutes and mode; the date stays on this packet.
        return new ApplicationLayerSleepItemPacket(data, at);
    }
}
