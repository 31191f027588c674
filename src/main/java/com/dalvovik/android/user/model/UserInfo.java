/*
 * Stores one user's account and profile data as a DBFlow model: token, account, nickname, avatar,
 * gender, birthday, height, weight and two goals. Every accessor is a plain get or set with no
 * validation, so nulls, negative goals or any gender number are stored as given. Unlike the
 * contract and medal rows it has no Parcel support, and it relies on Java's default constructor.
 */
package com.dalvovik.android.user.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `UserInfo` table in UserDataBase, mapped by UserInfo_Table.
 * id is 0 until the row is stored.
 */
@Table(database = UserDataBase.class)
public class UserInfo extends BaseModel {
    /**
     * Row id of this table; it is separate from userID, and nothing here keeps the two in step.
     */
    private int id;
    private int userID;
    private String userToken;
    private String account;
    private String nickName;
    private String avatar;
    /**
     * No mapping of numbers to genders exists in this class.
     */
    private int gender;
    /**
     * Kept as text; this class imposes no date format.
     */
    private String birthday;
    /**
     * Floats with no unit attached here; callers decide the scale.
     */
    private float height;
    private float weight;
    private int stepGoal;
    private int calcGoal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public int getCalcGoal() {
        return calcGoal;
    }

    public void setCalcGoal(int calcGoal) {
        this.calcGoal = calcGoal;
    }
}
