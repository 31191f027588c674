/*
 * Declares the DBFlow database named userDataBase at schema version 1, for tables that reference
 * this class.
 */
package com.dalvovik.android.user.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = UserDataBase.NAME,version = UserDataBase.VERSION)
public class UserDataBase {
    /**
     * 数据库名称
     */
    public static final String NAME = "userDataBase";
    /**
     * 数据库版本
     */
    public static final int VERSION = 1;
}
