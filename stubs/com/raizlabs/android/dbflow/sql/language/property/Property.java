// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a typed column, and the
// conditions on it that the queries use. Values become bound parameters.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String name;

    /** table is the model class whose table holds the column. */
    public Property(Class<?> table, String name) {
        this.name = name;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    /** column = value */
    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    /** Same as eq. */
    public Operator<T> is(T value) {
        return eq(value);
    }

    /** column + value: as a condition it holds where the sum is not 0 (and not NULL). */
    public Operator<T> plus(T value) {
        return new Operator<>(this, " + ", value);
    }

    /** column BETWEEN value AND the value given to and(...), both ends included. */
    public Operator.Between<T> between(T value) {
        return new Operator.Between<>(this, value);
    }
}
