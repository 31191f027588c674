/*
 * Declares the DBFlow database named sportDataBase, at schema version 1, through its annotation.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = SportDataBase.NAME, version = SportDataBase.VERSION)
public class SportDataBase {
    public static final String NAME = "sportDataBase";

    public static final int VERSION = 1;

}
