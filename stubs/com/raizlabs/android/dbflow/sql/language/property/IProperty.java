// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The column name as it goes into SQL, in backticks. */
    String getQuery();
}
