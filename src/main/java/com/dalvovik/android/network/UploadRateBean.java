package com.dalvovik.android.network;

import java.util.List;

/**
 * Upload payload of one user's rate records; type tells the health kind to the server.
 */
public class UploadRateBean {
    private int userID;
    private int type;
    private List<RateBean> data;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<RateBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadRateBean{" +
                "userID=" + userID +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
