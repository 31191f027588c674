package com.dalvovik.android.main.model;

/**
 * Constants naming this database and its schema version, which starts at 1.
 */
public class SleepDataBase {
    public static final String NAME = "sleepDataBase";
    public static final int VERSION = 1;
}
