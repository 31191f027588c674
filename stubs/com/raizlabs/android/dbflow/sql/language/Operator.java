// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: "column <op> ?" with its
// value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final IProperty column;
    private final String operation;
    private final T value;

    public Operator(IProperty column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        // Unlike DBFlow's operator, which writes the value into the SQL text through its own
        // QueryBuilder, this stub leaves a "?" and adds the value to args.
        sql.append(column.getQuery()).append(operation).append('?');
        args.add(value);
    }

    /** "column BETWEEN ? AND ?"; the upper end is given by and(...). */
    public static class Between<T> implements SQLOperator {

        private final IProperty column;
        private final T first;
        private T second;

        public Between(IProperty column, T first) {
            this.column = column;
            this.first = first;
        }

        public Between<T> and(T second) {
            this.second = second;
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
            sql.append(column.getQuery()).append(" BETWEEN ? AND ?");
            args.add(first);
            args.add(second);
        }
    }
}
