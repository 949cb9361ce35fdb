/*
 * Stand-in for DBFlow's FlowCursor (com.raizlabs.android.dbflow), which no registry serves. Only the
 * members the app calls.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor with getters that give a default for a missing or NULL column.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * The text of column columnName, or null when the column is missing or NULL.
     */
    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    /**
     * The number in column columnName, or 0 when the column is missing or NULL.
     */
    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getLong(index) : 0;
    }

    /**
     * Flags are stored as 1 or 0.
     */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
