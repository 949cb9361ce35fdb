/*
 * Stand-in for DBFlow's @Database (com.raizlabs.android.dbflow), which no registry serves. Only the
 * members the app uses.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the class that names a database and its version. The matching DatabaseDefinition
 * (AppDataBase_Database for AppDataBase) carries the same name and version.
 */
@Target(ElementType.TYPE)
public @interface Database {

    String name();

    int version();
}
