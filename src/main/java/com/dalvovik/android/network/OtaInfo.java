package com.dalvovik.android.network;

/**
 * A firmware newer than the band's: its version and where its file is.
 */
public class OtaInfo {
    private int versionCode;
    private String versionStr;
    private String url;

    @Override
    public String toString() {
        return "OtaInfo{" +
                "versionCode=" + versionCode +
                ", versionStr='" + versionStr + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
