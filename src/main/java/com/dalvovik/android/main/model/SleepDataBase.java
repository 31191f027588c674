/*
 * Declares the DBFlow database that SleepInfo's @Table annotation points to, named and versioned
 * by the constants below.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = SleepDataBase.NAME, version = SleepDataBase.VERSION)
public class SleepDataBase {
    public static final String NAME = "sleepDataBase";
    public static final int VERSION = 1;
}
