/*
 * Decodes an eight-byte device header into a device number and a four-part version, and keeps the
 * results in plain mutable fields. parseData is the only method that derives values. It fills
 * every field at once from bytes 2 through 7, then builds both the numeric versionCode and the
 * dotted versionName from the same decoded parts. ApplicationLayerDeviceInfoPacket copies the
 * first DEVICE_HEADER_LENGTH bytes of its payload into a fresh instance and calls parseData on it.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

public class ApplicationLayerDeviceBasePacket{

    /**
     * Minimum input length parseData accepts; ApplicationLayerDeviceInfoPacket also uses it as the
     * offset where the function-flag bytes begin.
     */
    public final static int DEVICE_HEADER_LENGTH = 8;

    private int deviceNumber;
    private int majorVersion;
    private int minorVersion;
    private int reversion;
    private int buildNum;
    private int versionCode;
    private String versionName;

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public int getReversion() {
        return reversion;
    }

    public void setReversion(int reversion) {
        this.reversion = reversion;
    }

    public int getBuildNum() {
        return buildNum;
    }

    public void setBuildNum(int buildNum) {
        this.buildNum = buildNum;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Reads only bytes 2 to 7; bytes 0 and 1 are skipped. Always returns true, and an array
     * shorter than eight bytes leaves every field at its previous value.
     */
    public boolean parseData(byte[] rawData) {
        boolean isSuccess = true;
        if (rawData.length >= DEVICE_HEADER_LENGTH) {
            byte deviceNum1 = rawData[2];
            byte deviceNum2 = rawData[3];
            // Big-endian: byte 2 is the high byte, so 0x01, 0x02 gives 258. Masking with 0xFF
            // stops sign extension for bytes above 0x7F.
            deviceNumber = (deviceNum1 & 0XFF) << 8 | deviceNum2 & 0XFF;

            // Bytes 4 to 7 are read as one 32-bit run: the top 5 bits are build, the next 15
            // reversion, the next 8 minor and the low 4 major. Example: 0x28 0x00 0x30 0x21 gives
            // build 5, reversion 3, minor 2 and major 1.
            int high4  = (rawData[4] & 0xF8) >> 3;
            int high6  = ((rawData[4] & 0x07) << 12) | ((rawData[5] & 0xFF) << 4) | ((rawData[6] & 0xF0) >> 4);
            int high8  = ((rawData[6] & 0x0F) << 4) | (((rawData[7] & 0xF0) >> 4));
            int high10 = rawData[7] & 0x0F;
            buildNum  = high4;
            reversion = high6;
            minorVersion = high8;
            majorVersion = high10;

            //We formulate an integer number from version digits.
            versionCode = reversion * 100 + minorVersion * 10000 + buildNum;
            versionName = majorVersion+"." + minorVersion + "."+ reversion + "."+ buildNum;
        }


        return isSuccess;
    }

    @Override
    public String toString() {
        return "ApplicationLayerDeviceBasePacket{" +
                "deviceNumber=" + deviceNumber +
                ", majorVersion=" + majorVersion +
                ", minorVersion=" + minorVersion +
                ", reversion=" + reversion +
                ", buildNum=" + buildNum +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
