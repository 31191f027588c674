package com.dalvovik.ukprotocollibary.applicationlayer;

import com.realsil.realteksdk.utility.DataConverter;

/**
 * One 4-byte block of the band's version answer, kept as it came. The blocks together are the
 * device info payload (ApplicationLayerDeviceInfoPacket), which WristbandManager rebuilds from them.
 */
public class ApplicationLayerVersionPacket {
    private byte[] data;

    public boolean parseData(byte[] data) {
        this.data = data.clone();
        return true;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApplicationLayerVersionPacket{" + DataConverter.bytes2Hex(data) + '}';
    }
}
