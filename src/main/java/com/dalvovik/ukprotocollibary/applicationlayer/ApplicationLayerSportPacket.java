/*
 * Plugs 19-byte workout records into the day parser, which reads the date and item count first.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.List;

/**
 * Workouts of one day.
 */
public class ApplicationLayerSportPacket extends ApplicationLayerDayPacket<ApplicationLayerSportItemPacket> {

    public List<ApplicationLayerSportItemPacket> getSportItems() {
        return items;
    }

    @Override
    protected int itemLength() {
        return ApplicationLayerSportItemPacket.LENGTH;
    }

    @Override
    protected ApplicationLayerSportItemPacket item(byte[] data, int at) {
        // Records hold no date; read it from this packet.
        return new ApplicationLayerSportItemPacket(data, at);
    }
}
