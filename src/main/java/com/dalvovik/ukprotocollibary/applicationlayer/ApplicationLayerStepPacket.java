/*
 * Plugs 9-byte quarter-hour step records into the day parser, which reads the date and item count
 * first.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.List;

/**
 * Quarter-hour step records of one day.
 */
public class ApplicationLayerStepPacket extends ApplicationLayerDayPacket<ApplicationLayerStepItemPacket> {

    public List<ApplicationLayerStepItemPacket> getStepsItems() {
        return items;
    }

    @Override
    protected int itemLength() {
        return ApplicationLayerStepItemPacket.LENGTH;
    }

    @Override
    protected ApplicationLayerStepItemPacket item(byte[] data, int at) {
        // Records carry only their quarter-hour offset; the date is on this packet.
        return new ApplicationLayerStepItemPacket(data, at);
    }
}
