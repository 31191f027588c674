// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a condition of a WHERE.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends the condition with ? placeholders to sql and its values, in order, to args. */
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
