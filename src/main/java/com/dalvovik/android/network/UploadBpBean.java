package com.dalvovik.android.network;

import java.util.List;

/**
 * Upload payload of one user's blood-pressure records; type tells the health kind to the server.
 */
public class UploadBpBean {
    private int userID;
    private int type;
    private List<BpBean> data;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<BpBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadBpBean{" +
                "userID=" + userID +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
