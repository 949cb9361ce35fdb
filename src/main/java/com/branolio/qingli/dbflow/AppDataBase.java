/*
 * Declares the DBFlow database, taking its name and schema version from the constants below.
 */
package com.branolio.qingli.dbflow;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {

  public static final String NAME = "AppDataBase";

  public static final int VERSION = 2;
}
