// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: where the queries on a
// model's table start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** Selects whole rows, read back as models. */
    public static Select select() {
        return new Select("SELECT * FROM ");
    }

    /** Counts the rows (of the given column's non-NULL values when one is given). */
    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(" + (properties.length == 0 ? "*" : properties[0].getQuery()) + ") FROM ");
    }

    /** Deletes rows of the model's table: all of them, or those of a where(...). */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }
}
