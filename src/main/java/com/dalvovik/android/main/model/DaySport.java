/*
 * Groups SportInfo entries under one int date; the setter keeps the caller's list reference, so
 * both sides share it, and the list is null until set.
 */
package com.dalvovik.android.main.model;

import java.util.List;

public class DaySport {
    private int date;
    private List<SportInfo> sportInfos;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public List<SportInfo> getSportInfos() {
        return sportInfos;
    }

    public void setSportInfos(List<SportInfo> sportInfos) {
        this.sportInfos = sportInfos;
    }

    @Override
    public String toString() {
        return "DaySport{" +
                "date=" + date +
                ", sportInfos=" + sportInfos +
                '}';
    }
}
