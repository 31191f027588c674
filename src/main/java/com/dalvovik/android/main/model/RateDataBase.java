/*
 * Registers another DBFlow database, separate from the others, named and versioned by its two
 * constants.
 */
package com.dalvovik.android.main.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = RateDataBase.NAME, version = RateDataBase.VERSION)
public class RateDataBase {
    public static final String NAME = "rateDataBase";
    public static final int VERSION = 1;
}
