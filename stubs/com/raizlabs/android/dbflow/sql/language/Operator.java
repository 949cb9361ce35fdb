/*
 * Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow), which no registry serves. Only what
 * Property.eq and OperatorGroup need.
 */
package com.raizlabs.android.dbflow.sql.language;

/**
 * The condition "column = value".
 */
public class Operator<T> {

    final String columnName;

    final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }
}
