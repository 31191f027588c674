package com.dalvovik.android.network;

import java.util.List;

/**
 * Upload payload of one user's sleep records; type tells the health kind to the server.
 */
public class UploadSleepBean {
    private int userID;
    private int type;
    private List<SleepBean> data;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<SleepBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadSleepBean{" +
                "userID=" + userID +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
