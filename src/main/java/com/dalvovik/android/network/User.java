/*
 * Read-only account record with an int id, an int gender and text for the rest, birthday included.
 * Only getters exist, so the app cannot edit a User; a changed profile means a new object from the
 * server. HttpUtil.updateInfo sends gender, birthday and nickname back as strings, and
 * updateAvatar sends the avatar the same way.
 */
package com.dalvovik.android.network;

/**
 * A user account as the server sends it, with the session token at login.
 */
public class User {
    private int id;
    private String mobile;
    private String nickname;
    private String avatar;
    private int gender;
    private String birthday;
    private String token;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
