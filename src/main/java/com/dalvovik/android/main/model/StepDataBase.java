/*
 * Declares the DBFlow database named stepDataBase, at schema version 1, through its annotation.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = StepDataBase.NAME, version = StepDataBase.VERSION)
public class StepDataBase {
    public static final String NAME = "stepDataBase";
    public static final int VERSION = 1;
}
