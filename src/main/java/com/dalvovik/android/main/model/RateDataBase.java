package com.dalvovik.android.main.model;

/**
 * Constants naming this database and its schema version, which starts at 1.
 */
public class RateDataBase {
    public static final String NAME = "rateDataBase";
    public static final int VERSION = 1;
}
