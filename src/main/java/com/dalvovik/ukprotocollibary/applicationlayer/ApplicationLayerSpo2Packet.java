package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One blood-oxygen reading, in the same 6 bytes as a heart-rate reading (ApplicationLayerHrpPacket):
 * the value is the saturation in percent.
 */
public class ApplicationLayerSpo2Packet extends ApplicationLayerHrpPacket {

    @Override
    public String toString() {
        ApplicationLayerRateItemPacket item = getItem();
        return "ApplicationLayerSpo2Packet{" + (item.getYear() + 2000) + "-" + item.getMonth() + "-" + item.getDay()
                + ", minutes=" + item.getMinutes() + ", value=" + item.getValue() + '}';
    }
}
