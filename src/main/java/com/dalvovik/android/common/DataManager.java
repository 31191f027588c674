/*
 * Process-wide store with a single, lazily created instance. It holds the user, the device info,
 * three protocol packets from the connected device, the sync flags, earphone pairing state and
 * call/phone state. Fields are read and written through plain accessors with no locking; only
 * creating the instance is synchronized. disconnect clears the packets and three of the sync
 * flags, and leaves everything else as it was.
 */
package com.dalvovik.android.common;

import android.util.Log;

import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceBasePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;

public class DataManager {

    private String tag = "DataManager";

    /**
     * volatile makes sure other threads see a fully built object once the double-checked reference
     * is no longer null.
     */
    private static volatile DataManager instance;

    public static DataManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, done under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized ((DataManager.class)) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    private UserInfo userInfo;

    private DeviceInfo deviceInfo;
    /**
     * These three stay null until set, and go back to null after disconnect. Callers must allow
     * for null.
     */
    private ApplicationLayerDeviceBasePacket deviceBasePacket;
    private ApplicationLayerFunctionPacket functionPacket;
    private ApplicationLayerNotifyPacket notifyPacket;

    /**
     * All four flags start false. disconnect resets the first three but not isCheckEarMac.
     */
    private boolean isSyncUser;
    private boolean isSyncGoal;
    private boolean isSyncLanguage;
    private boolean isCheckEarMac;

    // 配对耳机状态
    private int earPairStatus;
    // 是否在通话中
    private boolean call;

    // 电话状态
    private int phoneState = -2;
    /**
     * Both default to 0 and are untouched by disconnect.
     */
    private long idleTime;
    private long offTime;
    // 是否点击了接听
    private boolean accept;
    /**
     * Package-private, unlike the other fields, so code in this package can change it without
     * calling setFlag.
     */
    boolean flag = false;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private DataManager() {
        Log.i(tag, "init");
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo info) {
        this.deviceInfo = info;
    }

    public ApplicationLayerDeviceBasePacket getDeviceBasePacket() {
        return deviceBasePacket;
    }

    public void setDeviceBasePacket(ApplicationLayerDeviceBasePacket deviceBasePacket) {
        this.deviceBasePacket = deviceBasePacket;
    }

    public ApplicationLayerFunctionPacket getFunctionPacket() {
        return functionPacket;
    }

    public void setFunctionPacket(ApplicationLayerFunctionPacket functionPacket) {
        this.functionPacket = functionPacket;
    }

    public ApplicationLayerNotifyPacket getNotifyPacket() {
        return notifyPacket;
    }

    public void setNotifyPacket(ApplicationLayerNotifyPacket notifyPacket) {
        this.notifyPacket = notifyPacket;
    }

    public boolean isSyncUser() {
        return isSyncUser;
    }

    public void setSyncUser(boolean syncUser) {
        isSyncUser = syncUser;
    }

    public boolean isSyncGoal() {
        return isSyncGoal;
    }

    public void setSyncGoal(boolean syncGoal) {
        isSyncGoal = syncGoal;
    }

    public boolean isSyncLanguage() {
        return isSyncLanguage;
    }

    public void setSyncLanguage(boolean syncLanguage) {
        isSyncLanguage = syncLanguage;
    }

    public boolean isCheckEarMac() {
        return isCheckEarMac;
    }

    public void setCheckEarMac(boolean checkEarMac) {
        isCheckEarMac = checkEarMac;
    }

    public int getEarPairStatus() {
        return earPairStatus;
    }

    public void setEarPairStatus(int earPairStatus) {
        this.earPairStatus = earPairStatus;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public int getPhoneState() {
        return phoneState;
    }

    public void setPhoneState(int phoneState) {
        this.phoneState = phoneState;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(long idleTime) {
        this.idleTime = idleTime;
    }

    public long getOffTime() {
        return offTime;
    }

    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Keeps userInfo, deviceInfo, isCheckEarMac and the call/phone fields, so a later reconnect
     * keeps the user and the call state but has to sync again.
     */
    public void disconnect() {
        deviceBasePacket = null;
        functionPacket = null;
        notifyPacket = null;
        isSyncUser = false;
        isSyncGoal = false;
        isSyncLanguage = false;
    }
}
