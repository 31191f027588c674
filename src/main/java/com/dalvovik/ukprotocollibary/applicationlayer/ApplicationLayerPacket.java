package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * One application packet, the payload of a transport frame: command id (1 byte), protocol version
 * (1 byte, 0), then one or more key packets (see ApplicationLayerKeyPacket). Multi-byte numbers in
 * every packet of this library are big-endian; the two helpers below read and write them.
 */
public class ApplicationLayerPacket {
    public static final int HEADER_LENGTH = 2;
    private static final byte VERSION = 0x00;

    private byte commandId;
    private final List<ApplicationLayerKeyPacket> keyPackets = new ArrayList<>();

    public static byte[] preparePacket(byte commandId, byte[] keyPacket) {
        byte[] packet = new byte[HEADER_LENGTH + keyPacket.length];
        packet[0] = commandId;
        packet[1] = VERSION;
        System.arraycopy(keyPacket, 0, packet, HEADER_LENGTH, keyPacket.length);
        return packet;
    }

    /**
     * Reads the command id and every whole key packet; a key packet cut short ends the parse.
     */
    public boolean parseData(byte[] data) {
        keyPackets.clear();
        if (data == null || data.length < HEADER_LENGTH) {
            return false;
        }
        commandId = data[0];
        int offset = HEADER_LENGTH;
        while (offset + ApplicationLayerKeyPacket.HEADER_LENGTH <= data.length) {
            int length = getInt(data, offset + 1, 2);
            int start = offset + ApplicationLayerKeyPacket.HEADER_LENGTH;
            if (start + length > data.length) {
                break;
            }
            byte[] keyData = new byte[length];
            System.arraycopy(data, start, keyData, 0, length);
            keyPackets.add(new ApplicationLayerKeyPacket(data[offset], keyData));
            offset = start + length;
        }
        return true;
    }

    public byte getCommandId() {
        return commandId;
    }

    public List<ApplicationLayerKeyPacket> getKeyPacketArrays() {
        return keyPackets;
    }

    /** Unsigned big-endian number of length bytes at offset. */
    public static int getInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    /** Writes the low length bytes of value at offset, big-endian. */
    public static void putInt(byte[] data, int offset, int length, long value) {
        for (int i = length - 1; i >= 0; i--) {
            data[offset + i] = (byte) (value & 0xff);
            value >>= 8;
        }
    }
}
