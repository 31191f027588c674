/*
 * Holds a user ID and a list of MedalBean entries as plain mutable data. The list reference is
 * stored and returned exactly as given, and stays null until setData is called.
 */
package com.dalvovik.android.network;

import java.util.List;

public class UploadMedalBean {

    private int userID;
    private List<MedalBean> data;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public List<MedalBean> getData() {
        return data;
    }

    public void setData(List<MedalBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadStepBean{" +
                "userID=" + userID +
                ", data=" + data +
                '}';
    }
}
