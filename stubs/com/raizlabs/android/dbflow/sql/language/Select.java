/*
 * Stand-in for DBFlow's Select (com.raizlabs.android.dbflow), which no registry serves. Only the
 * member the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

/**
 * "SELECT COUNT(*)", awaiting its table.
 */
public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
