/*
 * Stand-in for DBFlow's QueryBuilder (com.raizlabs.android.dbflow), which no registry serves. Only
 * the member the app calls.
 */
package com.raizlabs.android.dbflow.sql;

/**
 * Helpers for writing SQL names.
 */
public class QueryBuilder {

    /**
     * name in backticks, unless it is already quoted: "id" and "`id`" both give "`id`".
     */
    public static String quoteIfNeeded(String name) {
        if (name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
