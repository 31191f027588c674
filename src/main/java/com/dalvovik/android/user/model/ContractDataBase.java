/*
 * Declares the DBFlow database named contractDataBase at schema version 1, for tables that
 * reference this class.
 */
package com.dalvovik.android.user.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = ContractDataBase.NAME,version = ContractDataBase.VERSION)
public class ContractDataBase {
    /**
     * 数据库名称
     */
    public static final String NAME = "contractDataBase";
    /**
     * 数据库版本
     */
    public static final int VERSION = 1;
}
