/*
 * Groups MedalInfo records under one int date; the list is stored and returned by reference, so
 * the caller and this object share the same list.
 */
package com.dalvovik.android.user.model;

import java.util.List;

public class DayMedal {
     private int date;
     private List<MedalInfo> medalInfos;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public List<MedalInfo> getMedalInfos() {
        return medalInfos;
    }

    public void setMedalInfos(List<MedalInfo> medalInfos) {
        this.medalInfos = medalInfos;
    }

    @Override
    public String toString() {
        return "DayMedal{" +
                "date=" + date +
                ", medalInfos=" + medalInfos +
                '}';
    }
}
