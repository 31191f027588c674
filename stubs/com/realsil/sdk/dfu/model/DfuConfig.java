/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: what an update
 * sends (the file) and to whom (the band's address).
 */
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String filePath;
    private String address;
    private int otaWorkMode;
    private boolean automaticActiveEnabled;
    private int fileIndicator;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setAutomaticActiveEnabled(boolean automaticActiveEnabled) {
        this.automaticActiveEnabled = automaticActiveEnabled;
    }

    /** Which sections of the file to send; -1 for all. */
    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    @Override
    public String toString() {
        return "DfuConfig{filePath=" + filePath + ", address=" + address + ", otaWorkMode=" + otaWorkMode
                + ", automaticActive=" + automaticActiveEnabled + ", fileIndicator=" + fileIndicator + "}";
    }
}
