package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.List;

/**
 * Blood-pressure readings as WristbandManager hands them on, each with its own day.
 */
public class ApplicationLayerBpListPacket {
    private final List<ApplicationLayerBpListItemPacket> bpListItemPackets;

    public ApplicationLayerBpListPacket(List<ApplicationLayerBpListItemPacket> bpListItemPackets) {
        this.bpListItemPackets = bpListItemPackets;
    }

    public List<ApplicationLayerBpListItemPacket> getBpListItemPackets() {
        return bpListItemPackets;
    }
}
