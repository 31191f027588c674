/*
 * Splits a 20-byte block into five consecutive 4-byte slices and decodes each slice into its own
 * ApplicationLayerVersionPacket, which the getters then expose. parseData must run first. Until it
 * does, or when the input is shorter than 20 bytes, the getters return null.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

public class ApplicationLayerResourcePacket {
    private ApplicationLayerVersionPacket mode1;
    private ApplicationLayerVersionPacket mode2;
    private ApplicationLayerVersionPacket mode3;
    private ApplicationLayerVersionPacket mode4;
    private ApplicationLayerVersionPacket mode5;


    public ApplicationLayerVersionPacket getMode1() {
        return mode1;
    }

    public ApplicationLayerVersionPacket getMode2() {
        return mode2;
    }

    public ApplicationLayerVersionPacket getMode3() {
        return mode3;
    }

    public ApplicationLayerVersionPacket getMode4() {
        return mode4;
    }

    public ApplicationLayerVersionPacket getMode5() {
        return mode5;
    }

    public boolean parseData(byte[] data) {
        // Shorter input leaves all five fields unchanged, yet the method still returns true. Bytes
        // past index 19 are ignored.
        if (data.length >= 20) {
            byte[] mode1Data = new byte[4];
            byte[] mode2Data = new byte[4];
            byte[] mode3Data = new byte[4];
            byte[] mode4Data = new byte[4];
            byte[] mode5Data = new byte[4];
            // Slice n starts at offset 4*(n-1), so mode3 takes bytes 8 to 11.
            System.arraycopy(data, 0, mode1Data, 0, 4);
            System.arraycopy(data, 4, mode2Data, 0, 4);
            System.arraycopy(data, 8, mode3Data, 0, 4);
            System.arraycopy(data, 12, mode4Data, 0, 4);
            System.arraycopy(data, 16, mode5Data, 0, 4);

            // Each call builds new objects, so a later full-length parse replaces earlier results
            // instead of updating them.
            mode1 = new ApplicationLayerVersionPacket();
            mode1.parseData(mode1Data);
            mode2 = new ApplicationLayerVersionPacket();
            mode2.parseData(mode2Data);
            mode3 = new ApplicationLayerVersionPacket();
            mode3.parseData(mode3Data);
            mode4 = new ApplicationLayerVersionPacket();
            mode4.parseData(mode4Data);
            mode5 = new ApplicationLayerVersionPacket();
            mode5.parseData(mode5Data);
        }
        return true;
    }
}
