/*
 * Holds a user profile fixed at construction and lays it out as the band's 6-byte profile payload:
 * the sex flag and the age take one byte each, then height and weight take two bytes each.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * User profile: sex (1 male, 0 female), age, height in cm (2 bytes), weight in kg (2 bytes).
 */
public class ApplicationLayerUserPacket {
    private final boolean isMale;
    private final int age;
    private final int height;
    private final int weight;

    public ApplicationLayerUserPacket(boolean isMale, int age, int height, int weight) {
        this.isMale = isMale;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public byte[] getPacket() {
        byte[] packet = new byte[6];
        packet[0] = (byte) (isMale ? 1 : 0);
        // Only the low 8 bits of the age are kept, so an age of 30 goes out as 0x1E.
        packet[1] = (byte) age;
        ApplicationLayerPacket.putInt(packet, 2, 2, height);
        ApplicationLayerPacket.putInt(packet, 4, 2, weight);
        return packet;
    }
}
