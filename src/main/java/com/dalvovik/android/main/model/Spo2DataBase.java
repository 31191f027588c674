/*
 * Declares a DBFlow database through the @Database annotation, giving its name and schema version.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Spo2 Database
 */
@Database(name = Spo2DataBase.NAME, version = Spo2DataBase.VERSION)
public class Spo2DataBase {
    public static final String NAME = "spo2DataBase";

    public static final int VERSION = 1;
}
