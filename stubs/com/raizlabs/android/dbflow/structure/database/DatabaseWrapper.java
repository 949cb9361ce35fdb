/*
 * Stand-in for DBFlow's DatabaseWrapper (com.raizlabs.android.dbflow), which no registry serves.
 * Only the members the app and the other stand-ins call.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Compiles query, whose ? placeholders are then bound on the statement.
     */
    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    /**
     * Runs query with selectionArgs bound to its ? placeholders.
     */
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(query, selectionArgs));
    }
}
