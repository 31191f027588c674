/*
 * Parcelable model of one family member as held in FamilyResult's list, carrying two IDs, four
 * strings and two goal values. It can be passed between Android components: writeToParcel flattens
 * the fields, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.dalvovik.android.network;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyInfo implements Parcelable {

    private int fuid;
    private int userID;
    private String remark;
    private String mobile;
    private String nickname;
    private String avatar;
    private int stepgoal;
    private int caloricgoal;

    public int getFuid() {
        return fuid;
    }

    public void setFuid(int fuid) {
        this.fuid = fuid;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStepgoal() {
        return stepgoal;
    }

    public void setStepgoal(int stepgoal) {
        this.stepgoal = stepgoal;
    }

    public int getCaloricgoal() {
        return caloricgoal;
    }

    public void setCaloricgoal(int caloricgoal) {
        this.caloricgoal = caloricgoal;
    }

    @Override
    public String toString() {
        return "FamilyInfo{" +
                "fuid=" + fuid +
                ", userID=" + userID +
                ", remark='" + remark + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", stepgoal=" + stepgoal +
                ", caloricgoal=" + caloricgoal +
                '}';
    }

    /**
     * Lets an instance be created empty and then filled through the setters.
     */
    public FamilyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Adding,
        // removing or swapping a field on one side only shifts every later read and corrupts the
        // rebuilt object.
        dest.writeInt(fuid);
        dest.writeInt(userID);
        dest.writeString(remark);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(stepgoal);
        dest.writeInt(caloricgoal);
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads in the same order writeToParcel wrote: two ints, four strings, then two ints.
     */
    protected FamilyInfo(Parcel in) {
        fuid = in.readInt();
        userID = in.readInt();
        remark = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        stepgoal = in.readInt();
        caloricgoal = in.readInt();

    }



    /**
     * Android finds this static field by name when unparcelling. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Creator<FamilyInfo> CREATOR = new Creator<FamilyInfo>() {
        @Override
        public FamilyInfo createFromParcel(Parcel in) {
            return new FamilyInfo(in);
        }

        @Override
        public FamilyInfo[] newArray(int size) {
            return new FamilyInfo[size];
        }
    };

}
