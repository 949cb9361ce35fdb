/*
 * Maps YuyinModle objects to and from the `YuyinModle` SQLite table for DBFlow, with the same nine
 * columns and text `id` key as the WenjianModle table. Property fields name the columns for
 * queries. The bind methods fill INSERT, UPDATE and DELETE statements in the placeholder order of
 * the SQL strings at the end. loadFromCursor rebuilds a model from a row. Existence checks,
 * updates and deletes all match rows by id only.
 */
package com.branolio.qingli.dbflow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class YuyinModle_Table extends ModelAdapter<YuyinModle> {
  /**
   * Each handle names its column by the plain field name; getProperty and ALL_COLUMN_PROPERTIES
   * both refer to these instances.
   */
  public static final Property<String> id = new Property<String>(YuyinModle.class, "id");

  public static final Property<String> fileName = new Property<String>(YuyinModle.class, "fileName");

  public static final Property<String> filePath = new Property<String>(YuyinModle.class, "filePath");

  public static final Property<Long> fileSize = new Property<Long>(YuyinModle.class, "fileSize");

  public static final Property<Boolean> isDirectory = new Property<Boolean>(YuyinModle.class, "isDirectory");

  public static final Property<String> suffix = new Property<String>(YuyinModle.class, "suffix");

  public static final Property<String> time = new Property<String>(YuyinModle.class, "time");

  public static final Property<Boolean> isCheck = new Property<Boolean>(YuyinModle.class, "isCheck");

  public static final Property<Boolean> isPhoto = new Property<Boolean>(YuyinModle.class, "isPhoto");

  /**
   * Its order matches the column lists of the INSERT and UPDATE strings; getAllColumnProperties
   * returns this static array without copying it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, fileName, filePath, fileSize, isDirectory, suffix, time, isCheck, isPhoto};

  public YuyinModle_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<YuyinModle> getModelClass() {
    return YuyinModle.class;
  }

  @Override
  public final YuyinModle newInstance() {
    return new YuyinModle();
  }

  @Override
  public final Property getProperty(String name) {
    // Matching is done on the backtick-quoted form, so a caller may pass "time" or "`time`"; an
    // unknown column name throws IllegalArgumentException instead of returning null.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`":
        return id;

      case "`fileName`":
        return fileName;

      case "`filePath`":
        return filePath;

      case "`fileSize`":
        return fileSize;

      case "`isDirectory`":
        return isDirectory;

      case "`suffix`":
        return suffix;

      case "`time`":
        return time;

      case "`isCheck`":
        return isCheck;

      case "`isPhoto`":
        return isPhoto;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, YuyinModle model) {
    // Boolean fields are written as 1 or 0 into INTEGER columns; a model with isCheck true, for
    // instance, stores `isCheck` = 1.
    values.put("`id`", model.getId());
    values.put("`fileName`", model.getFileName());
    values.put("`filePath`", model.getFilePath());
    values.put("`fileSize`", model.getFileSize());
    values.put("`isDirectory`", model.isDirectory() ? 1 : 0);
    values.put("`suffix`", model.getSuffix());
    values.put("`time`", model.getTime());
    values.put("`isCheck`", model.isCheck() ? 1 : 0);
    values.put("`isPhoto`", model.isPhoto() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, YuyinModle model,
      int start) {
    // Indexes are 1 to 9 plus start, in the column order of getCompiledStatementQuery; with start
    // 0, fileSize goes to 4 and suffix to 6. Any reorder here must be mirrored in that SQL.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getFileName());
    statement.bindStringOrNull(3 + start, model.getFilePath());
    statement.bindLong(4 + start, model.getFileSize());
    statement.bindLong(5 + start, model.isDirectory() ? 1L : 0L);
    statement.bindStringOrNull(6 + start, model.getSuffix());
    statement.bindStringOrNull(7 + start, model.getTime());
    statement.bindLong(8 + start, model.isCheck() ? 1L : 0L);
    statement.bindLong(9 + start, model.isPhoto() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, YuyinModle model) {
    // Positions 1 to 9 fill the SET list of getUpdateStatementQuery in insert order.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getFileName());
    statement.bindStringOrNull(3, model.getFilePath());
    statement.bindLong(4, model.getFileSize());
    statement.bindLong(5, model.isDirectory() ? 1L : 0L);
    statement.bindStringOrNull(6, model.getSuffix());
    statement.bindStringOrNull(7, model.getTime());
    statement.bindLong(8, model.isCheck() ? 1L : 0L);
    statement.bindLong(9, model.isPhoto() ? 1L : 0L);
    // Position 10 fills the WHERE `id`=? condition with the model's own id; since SET writes that
    // same id back, an update never changes a row's key.
    statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, YuyinModle model) {
    // Binds the lone placeholder of getDeleteStatementQuery, so deletion removes whatever row has
    // this id.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, YuyinModle model) {
    // The OrDefault getters fall back to a default instead of throwing when the named column is
    // missing from the cursor.
    model.setId(cursor.getStringOrDefault("id"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setFilePath(cursor.getStringOrDefault("filePath"));
    model.setFileSize(cursor.getLongOrDefault("fileSize"));
    {
      // A missing column (index -1) or a NULL value both set the flag to false, so a partial
      // projection still loads.
      int index = cursor.getColumnIndex("isDirectory");
      if (index != -1 && !cursor.isNull(index)) {
        model.setDirectory(cursor.getBoolean(index));
      } else {
        model.setDirectory(false);
      }
    }
    model.setSuffix(cursor.getStringOrDefault("suffix"));
    model.setTime(cursor.getStringOrDefault("time"));
    {
      int index = cursor.getColumnIndex("isCheck");
      if (index != -1 && !cursor.isNull(index)) {
        model.setCheck(cursor.getBoolean(index));
      } else {
        model.setCheck(false);
      }
    }
    {
      int index = cursor.getColumnIndex("isPhoto");
      if (index != -1 && !cursor.isNull(index)) {
        model.setPhoto(cursor.getBoolean(index));
      } else {
        model.setPhoto(false);
      }
    }
  }

  @Override
  public final boolean exists(YuyinModle model, DatabaseWrapper wrapper) {
    // Counts rows that satisfy the id-only clause from getPrimaryConditionClause and reports true
    // when the count is above zero.
    return SQLite.selectCountOf()
    .from(YuyinModle.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(YuyinModle model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds one equality on `id`, the table's only key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `YuyinModle`(`id`,`fileName`,`filePath`,`fileSize`,`isDirectory`,`suffix`,`time`,`isCheck`,`isPhoto`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Creates the table with `id` as a TEXT primary key; IF NOT EXISTS makes a repeat call
    // harmless when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `YuyinModle`(`id` TEXT, `fileName` TEXT, `filePath` TEXT, `fileSize` INTEGER, `isDirectory` INTEGER, `suffix` TEXT, `time` TEXT, `isCheck` INTEGER, `isPhoto` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `YuyinModle` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks to match the table name in the SQL strings here.
    return "`YuyinModle`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `YuyinModle` SET `id`=?,`fileName`=?,`filePath`=?,`fileSize`=?,`isDirectory`=?,`suffix`=?,`time`=?,`isCheck`=?,`isPhoto`=? WHERE `id`=?";
  }
}
