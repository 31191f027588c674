/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: the band an update
 * engine is connected to.
 */
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    private final String address;

    public OtaDeviceInfo(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "OtaDeviceInfo{address=" + address + "}";
    }
}
