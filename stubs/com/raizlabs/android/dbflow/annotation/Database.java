// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: marks a class as one
// SQLite database file. FlowManager reads name and version from it at run time.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    /** File name of the database, without ".db". */
    String name();

    /** Schema version handed to SQLite. */
    int version();
}
