/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: how far an update
 * has come.
 */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int bytesSent;
    private final int totalBytes;

    public DfuProgressInfo(int bytesSent, int totalBytes) {
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }

    /** Percent sent, 0 to 100. */
    public int getProgress() {
        return totalBytes == 0 ? 100 : (int) (bytesSent * 100L / totalBytes);
    }

    @Override
    public String toString() {
        return "DfuProgressInfo{" + bytesSent + "/" + totalBytes + " bytes, " + getProgress() + "%}";
    }
}
