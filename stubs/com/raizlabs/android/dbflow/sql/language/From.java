/*
 * Stand-in for DBFlow's From (com.raizlabs.android.dbflow), which no registry serves. Only the
 * member the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

/**
 * "SELECT COUNT(*) FROM table", awaiting its conditions.
 */
public class From<T> {

    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    public Where<T> where(OperatorGroup conditions) {
        return new Where<>(table, conditions);
    }
}
