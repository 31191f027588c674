// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves. init(context) starts the
// store; a model class X is found on first use: its adapter is the class X_Table next to it, its
// database the class named by X's @Table(database = ...), whose @Database gives file name and version.
// The adapter's table is created (CREATE TABLE IF NOT EXISTS) when the adapter is first made.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    /**
     * Starts the store on the application's context. A second call starts it afresh on the new
     * context, closing the databases opened before.
     */
    public static synchronized void init(Context context) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        databases.clear();
        adapters.clear();
        FlowManager.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            Table table = modelClass.getAnnotation(Table.class);
            if (table == null) {
                throw new IllegalArgumentException(modelClass + " has no @Table");
            }
            DatabaseDefinition database = getDatabase(table.database());
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
                adapter = (ModelAdapter<T>) adapterClass.getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter " + modelClass.getName() + "_Table", e);
            }
            database.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }

    static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = databases.get(databaseClass);
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("FlowManager.init(context) was not called");
            }
            Database annotation = databaseClass.getAnnotation(Database.class);
            if (annotation == null) {
                throw new IllegalArgumentException(databaseClass + " has no @Database");
            }
            database = new DatabaseDefinition(context, annotation.name(), annotation.version());
            databases.put(databaseClass, database);
        }
        return database;
    }
}
