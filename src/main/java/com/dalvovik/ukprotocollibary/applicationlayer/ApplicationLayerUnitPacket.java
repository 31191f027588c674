package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Units and clock: unit system (ApplicationLayer.UNIT_METRIC_SYSTEM or UNIT_ENGLISH_SYSTEM), then
 * hour model (HOUR_24_MODEL or HOUR_12_MODEL). The band answers a unit read with the unit byte.
 */
public class ApplicationLayerUnitPacket {
    private boolean is24hour = true;
    private boolean metric = true;

    public void setIs24hour(boolean is24hour) {
        this.is24hour = is24hour;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public byte[] getPacket() {
        return new byte[]{metric ? ApplicationLayer.UNIT_METRIC_SYSTEM : ApplicationLayer.UNIT_ENGLISH_SYSTEM,
                is24hour ? ApplicationLayer.HOUR_24_MODEL : ApplicationLayer.HOUR_12_MODEL};
    }
}
