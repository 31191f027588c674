/*
 * One band record as plain fields, each with its own getter and setter. DBFlow's BaseModel
 * provides the persistence calls that act on these values. None of the setters validate their
 * input.
 */
package com.dalvovik.android.device.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `DeviceInfo` table in DeviceDataBase, mapped by DeviceInfo_Table.
 * id is 0 until the row is stored.
 */
@Table(database = DeviceDataBase.class)
public class DeviceInfo extends BaseModel {
    /**
     * id belongs to the table row and is separate from deviceID. Nothing here links the two.
     */
    private int id;
    private int deviceID;
    /**
     * Stored exactly as given, without any normalization, so lookups must match the same text.
     */
    private String deviceMac;
    private String deviceName;
    private int deviceNum;
    /**
     * versionCode and versionStr are set separately, and nothing keeps them in agreement.
     */
    private int versionCode;
    private String versionStr;
    /**
     * Link state of the band, kept in memory only (no column): 0 disconnected, 1 connecting, 2 connected.
     */
    private int connectStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionStr() {
        return versionStr;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        // No range check is made, so values other than 0, 1 or 2 are stored as they are.
        this.connectStatus = connectStatus;
    }
}
