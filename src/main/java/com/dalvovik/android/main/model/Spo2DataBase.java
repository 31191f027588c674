package com.dalvovik.android.main.model;

/**
 * Spo2 Database
 */
public class Spo2DataBase {
    /**
     * Name that identifies the spo2 database, kept next to its schema VERSION.
     */
    public static final String NAME = "spo2DataBase";

    /**
     * Schema version number; NAME and VERSION together identify this one database.
     */
    public static final int VERSION = 1;
}
