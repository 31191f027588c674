package com.dalvovik.android.deviceopt.model;

/**
 * A band found by a scan: its trimmed name, MAC address, signal strength, and the first byte of
 * the manufacturer data under 0xFEC5 when the scan record carries it.
 */
public class BleDevice {
    private String name;
    private String mac;
    private int rssi;
    private byte cmd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }
}
