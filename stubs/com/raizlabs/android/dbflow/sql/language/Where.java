// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: builds the SQL of a
// select, count or delete with its conditions (joined by AND) and order, and runs it on the database
// of the model's table with the values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final StringBuilder order = new StringBuilder();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        order.append(order.length() == 0 ? " ORDER BY " : ", ")
                .append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        return query("");
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** For a selectCountOf(): whether the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(FlowManager.getModelAdapter(from.table), args);
        try (FlowCursor cursor = wrapper.rawQuery(sql, toStrings(args))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    void execute() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = toSql(adapter, args);
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL(sql, args.toArray());
    }

    private List<T> query(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = toSql(adapter, args) + limit;
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(sql, toStrings(args))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    private String toSql(ModelAdapter<T> adapter, List<Object> args) {
        StringBuilder sql = new StringBuilder(from.head).append(adapter.getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        return sql.append(order).toString();
    }

    /** Query values go to SQLite as text; the INTEGER/REAL columns compare them as numbers. */
    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
