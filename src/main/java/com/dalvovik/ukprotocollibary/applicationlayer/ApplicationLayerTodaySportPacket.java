package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Today's totals sent to the band: steps, distance in metres, calories in 1/1000 kcal, 4 bytes each.
 */
public class ApplicationLayerTodaySportPacket {
    private final long[] totals;

    public ApplicationLayerTodaySportPacket(long steps, long distance, long calory) {
        totals = new long[]{steps, distance, calory};
    }

    public byte[] getPacket() {
        byte[] packet = new byte[12];
        for (int i = 0; i < 3; i++) {
            ApplicationLayerPacket.putInt(packet, i * 4, 4, totals[i]);
        }
        return packet;
    }
}
