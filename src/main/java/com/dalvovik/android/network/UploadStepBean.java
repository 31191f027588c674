package com.dalvovik.android.network;

import java.util.List;

/**
 * Upload payload of one user's step records; type tells the health kind to the server.
 */
public class UploadStepBean {
    private int userID;
    private int type;
    private List<StepBean> data;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<StepBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadStepBean{" +
                "userID=" + userID +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
