/*
 * Describes one medal type: its type code, an int image value, a text description, an int count
 * and the MedalInfo records in that type. number and medalInfos are set separately, so nothing
 * here keeps number equal to the list's size. The list is held by reference, and toString prints
 * medalContent inside single quotes.
 */
package com.dalvovik.android.user.model;

import java.util.List;

public class MedalType {
    private int type;
    private int medalImg;
    private String medalContent;
    private int number;
    private List<MedalInfo> medalInfos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(int medalImg) {
        this.medalImg = medalImg;
    }

    public String getMedalContent() {
        return medalContent;
    }

    public void setMedalContent(String medalContent) {
        this.medalContent = medalContent;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<MedalInfo> getMedalInfos() {
        return medalInfos;
    }

    public void setMedalInfos(List<MedalInfo> medalInfos) {
        this.medalInfos = medalInfos;
    }

    @Override
    public String toString() {
        return "MedalType{" +
                "type=" + type +
                ", medalImg=" + medalImg +
                ", medalContent='" + medalContent + '\'' +
                ", number=" + number +
                ", medalInfos=" + medalInfos +
                '}';
    }
}
