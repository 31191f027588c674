/*
 * Declares a DBFlow database whose name and schema version come from the two constants below.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = BpDataBase.NAME, version = BpDataBase.VERSION)
public class BpDataBase {
    public static final String NAME = "bpDataBase";
    public static final int VERSION = 1;
}
