/*
 * Declares a DBFlow database through the @Database annotation, giving its name and schema version
 * as constants.
 */
package com.dalvovik.android.device.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = DeviceDataBase.NAME, version = DeviceDataBase.VERSION)
public class DeviceDataBase {

    public static final String NAME = "deviceDataBase";
    public static final int VERSION = 1;

}
