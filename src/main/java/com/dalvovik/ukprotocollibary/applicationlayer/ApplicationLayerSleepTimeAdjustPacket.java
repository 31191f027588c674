/*
 * Builds the 10-byte sleep summary the band shows: both minute marks are fixed at construction,
 * the totals, quality and sync flag are set afterward, and getPacket packs them.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Today's sleep summary for the band's screen: sync flag, fall-asleep minute of day (2 bytes),
 * wake-up minute (2), deep minutes (2), light minutes (2), quality (0-5).
 */
public class ApplicationLayerSleepTimeAdjustPacket {
    private final int fallSleepMinute;
    private final int wakeUpMinute;
    private int deepMinutes;
    private int lightMinutes;
    private int quality;
    private boolean sync;

    public ApplicationLayerSleepTimeAdjustPacket(int fallSleepMinute, int wakeUpMinute) {
        this.fallSleepMinute = fallSleepMinute;
        this.wakeUpMinute = wakeUpMinute;
    }

    public void setDeepMinutes(int deepMinutes) {
        this.deepMinutes = deepMinutes;
    }

    public void setLightMinutes(int lightMinutes) {
        this.lightMinutes = lightMinutes;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public byte[] getPacket() {
        // The layout is fixed: 1 flag byte, four 2-byte numbers and 1 quality byte.
        byte[] packet = new byte[10];
        packet[0] = (byte) (sync ? 1 : 0);
        // putInt keeps only the low 2 bytes, big-endian; falling asleep at 23:30, minute 1410, is
        // written as 05 82.
        ApplicationLayerPacket.putInt(packet, 1, 2, fallSleepMinute);
        ApplicationLayerPacket.putInt(packet, 3, 2, wakeUpMinute);
        ApplicationLayerPacket.putInt(packet, 5, 2, deepMinutes);
        ApplicationLayerPacket.putInt(packet, 7, 2, lightMinutes);
        // Quality is cast to a byte unchecked.
        packet[9] = (byte) quality;
        return packet;
    }
}
