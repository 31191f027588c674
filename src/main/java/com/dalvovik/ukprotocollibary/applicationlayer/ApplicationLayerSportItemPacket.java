/*
 * Decodes one 19-byte workout record from a larger buffer at a given offset into immutable fields;
 * the day parser creates one per record.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One workout, 19 bytes: sport model, start minute of day (2 bytes), start second, length in
 * minutes (2) and seconds (1), steps (4), distance in metres (4), calories in 1/1000 kcal (4).
 */
public class ApplicationLayerSportItemPacket {
    public static final int LENGTH = 19;

    private final int sportModel;
    private final int minutes;
    private final int seconds;
    private final int sportMinute;
    private final int sportSecond;
    private final int steps;
    private final int distance;
    private final int calories;

    /**
     * Reads fields at fixed offsets from at, big-endian; the caller must ensure at + 19 fits in
     * data, as ApplicationLayerDayPacket does.
     */
    public ApplicationLayerSportItemPacket(byte[] data, int at) {
        sportModel = data[at] & 0xff;
        // Start minute of day; e.g. bytes 02 1C give 540, which is 09:00.
        minutes = ApplicationLayerPacket.getInt(data, at + 1, 2);
        seconds = data[at + 3] & 0xff;
        sportMinute = ApplicationLayerPacket.getInt(data, at + 4, 2);
        sportSecond = data[at + 6] & 0xff;
        // Four-byte values are assembled in an int, so a top byte of 0x80 or more yields a
        // negative number.
        steps = ApplicationLayerPacket.getInt(data, at + 7, 4);
        distance = ApplicationLayerPacket.getInt(data, at + 11, 4);
        // Raw calories; e.g. 00 01 86 A0 gives 100000, which is 100 kcal.
        calories = ApplicationLayerPacket.getInt(data, at + 15, 4);
    }

    public int getSportModel() {
        return sportModel;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getSportMinute() {
        return sportMinute;
    }

    public int getSportSecond() {
        return sportSecond;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    @Override
    public String toString() {
        return "ApplicationLayerSportItemPacket{sportModel=" + sportModel + ", minutes=" + minutes + ", seconds=" + seconds
                + ", sportMinute=" + sportMinute + ", sportSecond=" + sportSecond + ", steps=" + steps
                + ", distance=" + distance + ", calories=" + calories + '}';
    }
}
