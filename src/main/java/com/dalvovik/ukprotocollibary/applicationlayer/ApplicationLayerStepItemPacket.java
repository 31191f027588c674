/*
 * Decodes one 9-byte quarter-hour step record at a given offset into immutable fields.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * A quarter hour of walking, 9 bytes: offset (quarter hours since midnight), steps (2 bytes),
 * distance in metres (2), calories in 1/1000 kcal (4).
 */
public class ApplicationLayerStepItemPacket {
    public static final int LENGTH = 9;

    private final int offset;
    private final int stepCount;
    private final int distance;
    private final int calory;

    /**
     * The caller must make sure at + 9 fits in data.
     */
    public ApplicationLayerStepItemPacket(byte[] data, int at) {
        // Offset counts quarter hours, so 36 marks 09:00 (36 × 15 minutes).
        offset = data[at] & 0xff;
        // Two-byte counts range from 0 to 65535.
        stepCount = ApplicationLayerPacket.getInt(data, at + 1, 2);
        distance = ApplicationLayerPacket.getInt(data, at + 3, 2);
        // A 4-byte value held in an int turns negative when its top byte is 0x80 or more.
        calory = ApplicationLayerPacket.getInt(data, at + 5, 4);
    }

    public int getOffset() {
        return offset;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalory() {
        return calory;
    }

    @Override
    public String toString() {
        return "ApplicationLayerStepItemPacket{offset=" + offset + ", stepCount=" + stepCount + ", distance=" + distance + ", calory=" + calory + '}';
    }
}
