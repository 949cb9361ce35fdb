/*
 * Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow), which no registry serves. Only
 * the members the app calls; the database is Android's SQLite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the databases and finds the adapter of a model class.
 */
public final class FlowManager {

    private static final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Opens each database as the file "name.db", creating it or bringing it to the definition's
     * version; both run every table's creation query, which skips tables that exist. Then the
     * tables' adapters are registered by model class.
     */
    public static void init(Context context, DatabaseDefinition... definitions) {
        for (final DatabaseDefinition definition : definitions) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, definition.getDatabaseName() + ".db",
                    null, definition.getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(definition, db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(definition, db);
                }
            };
            definition.setWritableDatabase(new DatabaseWrapper(helper.getWritableDatabase()));
            for (ModelAdapter modelAdapter : definition.getModelAdapters()) {
                modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
            }
        }
    }

    private static void createTables(DatabaseDefinition definition, SQLiteDatabase db) {
        for (ModelAdapter modelAdapter : definition.getModelAdapters()) {
            db.execSQL(modelAdapter.getCreationQuery());
        }
    }

    /**
     * The adapter of modelClass's table, or null when no opened database has that table.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return modelAdapters.get(modelClass);
    }
}
