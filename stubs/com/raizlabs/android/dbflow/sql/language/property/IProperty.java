/*
 * Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow), which no registry serves. The app
 * only lists columns with it.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a table.
 */
public interface IProperty {
}
