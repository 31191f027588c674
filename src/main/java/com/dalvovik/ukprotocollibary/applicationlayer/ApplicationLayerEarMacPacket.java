/*
 * Turns the band's 6 raw address bytes into colon-separated hexadecimal text such as
 * 0A:1B:2C:3D:4E:5F.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Classic Bluetooth (earphone) address of the band: 6 bytes, most significant first.
 */
public class ApplicationLayerEarMacPacket {
    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }

    public boolean parseData(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // The first byte gets no separator, and %02X pads with a leading zero, so 0x0A prints
            // as 0A.
            sb.append(i == 0 ? "" : ":").append(String.format("%02X", data[i] & 0xff));
        }
        macAddress = sb.toString();
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerEarMacPacket{macAddress=" + macAddress + '}';
    }
}
