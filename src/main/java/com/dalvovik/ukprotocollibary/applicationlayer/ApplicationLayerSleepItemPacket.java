package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * A change of sleep state, 3 bytes: minute of day (2 bytes) and the state entered
 * (ApplicationLayer.SLEEP_MODE_START_SLEEP, _START_DEEP_SLEEP or _START_WAKE).
 */
public class ApplicationLayerSleepItemPacket {
    public static final int LENGTH = 3;

    private final int minutes;
    private final int mode;

    public ApplicationLayerSleepItemPacket(byte[] data, int at) {
        minutes = ApplicationLayerPacket.getInt(data, at, 2);
        mode = data[at + 2] & 0xff;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return "ApplicationLayerSleepItemPacket{minutes=" + minutes + ", mode=" + mode + '}';
    }
}
