/*
 * Stand-in for DBFlow's SQLite query entry (com.raizlabs.android.dbflow), which no registry serves.
 * Only the member the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

/**
 * Starts queries.
 */
public class SQLite {

    /**
     * Starts "SELECT COUNT(*) FROM ...".
     */
    public static Select selectCountOf() {
        return new Select();
    }
}
