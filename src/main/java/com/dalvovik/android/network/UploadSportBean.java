/*
 * Holds a user ID and a list of SportBean entries as plain mutable data. The list reference is
 * stored and returned exactly as given, and stays null until setData is called.
 */
package com.dalvovik.android.network;

import java.util.List;

public class UploadSportBean {

    private int userID;
    private List<SportBean> data;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public List<SportBean> getData() {
        return data;
    }

    public void setData(List<SportBean> data) {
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
