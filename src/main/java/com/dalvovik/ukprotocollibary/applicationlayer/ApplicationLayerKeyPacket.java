package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One key of an application packet: key id (1 byte), value length (2 bytes), value.
 */
public class ApplicationLayerKeyPacket {
    public static final int HEADER_LENGTH = 3;

    private final byte key;
    private final byte[] keyData;

    public ApplicationLayerKeyPacket(byte key, byte[] keyData) {
        this.key = key;
        this.keyData = keyData;
    }

    /** A null value is sent as length 0. */
    public static byte[] preparePacket(byte key, byte[] data) {
        int length = data == null ? 0 : data.length;
        byte[] packet = new byte[HEADER_LENGTH + length];
        packet[0] = key;
        ApplicationLayerPacket.putInt(packet, 1, 2, length);
        if (length > 0) {
            System.arraycopy(data, 0, packet, HEADER_LENGTH, length);
        }
        return packet;
    }

    public byte getKey() {
        return key;
    }

    public byte[] getKeyData() {
        return keyData;
    }
}
