package com.dalvovik.android.network;

/**
 * Common head of every server answer: code 1 is success; other codes are named where they are read
 * (7 a wrong account or password at login, 11 someone already followed).
 */
public class BaseResult {
    private int code;

    public int getCode() {
        return code;
    }
}
