/*
 * Splits a device-info payload into an eight-byte header and twelve bytes of function flags, and
 * hands each slice to its own parser. parseData replaces both held packets with new instances on
 * every call that is long enough. The getters then expose the parsed results, and toString nests
 * both packets' own strings.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

public class ApplicationLayerDeviceInfoPacket{
    private ApplicationLayerDeviceBasePacket deviceInfoPacket;

    private ApplicationLayerFunctionPacket functionPacket;

    public ApplicationLayerDeviceBasePacket getDeviceInfoPacket() {
        return deviceInfoPacket;
    }

    public void setDeviceInfoPacket(ApplicationLayerDeviceBasePacket deviceInfoPacket) {
        this.deviceInfoPacket = deviceInfoPacket;
    }

    public ApplicationLayerFunctionPacket getFunctionPacket() {
        return functionPacket;
    }

    public void setFunctionPacket(ApplicationLayerFunctionPacket functionPacket) {
        this.functionPacket = functionPacket;
    }

    /**
     * Needs at least 20 bytes and ignores any extra. Shorter input returns without touching either
     * packet, so both stay null if they were never set. The boolean results of both inner
     * parseData calls are discarded.
     */
    public void parseData(byte[] rawData) {
        // 8 bytes of device info followed by 12 bytes of function flags
        if (rawData.length >= (ApplicationLayerDeviceBasePacket.DEVICE_HEADER_LENGTH + 12)) {
            deviceInfoPacket = new ApplicationLayerDeviceBasePacket();
            byte[] baseRawData = new byte[ApplicationLayerDeviceBasePacket.DEVICE_HEADER_LENGTH];
            // Copies into exact-size arrays so each inner parser sees its slice starting at index
            // 0.
            System.arraycopy(rawData, 0, baseRawData, 0, ApplicationLayerDeviceBasePacket.DEVICE_HEADER_LENGTH);
            deviceInfoPacket.parseData(baseRawData);

            functionPacket = new ApplicationLayerFunctionPacket();
            byte[] functionRawData = new byte[12];
            // Source offset 8 skips the header, so index 0 of this slice is byte 8 of the whole
            // payload. That is why the function packet labels its bytes 8 to 11.
            System.arraycopy(rawData, ApplicationLayerDeviceBasePacket.DEVICE_HEADER_LENGTH, functionRawData, 0, 12);
            functionPacket.parseData(functionRawData);
        }
    }

    @Override
    public String toString() {
        return "ApplicationLayerDeviceInfoPacket{" +
                "deviceInfoPacket=" + deviceInfoPacket +
                ", functionPacket=" + functionPacket +
                '}';
    }
}
