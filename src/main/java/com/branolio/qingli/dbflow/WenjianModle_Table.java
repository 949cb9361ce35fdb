/*
 * Maps WenjianModle objects to and from the `WenjianModle` SQLite table for DBFlow, with the text
 * `id` column as the only key. The static Property fields name the nine columns for building
 * queries. The bind methods write model values into prepared INSERT, UPDATE and DELETE statements
 * whose placeholder order is fixed by the SQL strings returned at the bottom. loadFromCursor reads
 * a row back into a model. exists, UPDATE and DELETE all find a row by id alone, so two models
 * with the same id address the same row.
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

public final class WenjianModle_Table extends ModelAdapter<WenjianModle> {
  /**
   * Column handles for typed query conditions; each carries the plain field name, and getProperty
   * resolves these same names.
   */
  public static final Property<String> id = new Property<String>(WenjianModle.class, "id");

  public static final Property<String> fileName = new Property<String>(WenjianModle.class, "fileName");

  public static final Property<String> filePath = new Property<String>(WenjianModle.class, "filePath");

  public static final Property<Long> fileSize = new Property<Long>(WenjianModle.class, "fileSize");

  public static final Property<Boolean> isDirectory = new Property<Boolean>(WenjianModle.class, "isDirectory");

  public static final Property<String> suffix = new Property<String>(WenjianModle.class, "suffix");

  public static final Property<String> time = new Property<String>(WenjianModle.class, "time");

  public static final Property<Boolean> isCheck = new Property<Boolean>(WenjianModle.class, "isCheck");

  public static final Property<Boolean> isPhoto = new Property<Boolean>(WenjianModle.class, "isPhoto");

  /**
   * Same column order as the INSERT and UPDATE SQL strings; getAllColumnProperties returns this
   * static array itself, so a change made by one caller would be seen by every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, fileName, filePath, fileSize, isDirectory, suffix, time, isCheck, isPhoto};

  public WenjianModle_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WenjianModle> getModelClass() {
    return WenjianModle.class;
  }

  @Override
  public final WenjianModle newInstance() {
    return new WenjianModle();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is put in backtick-quoted form before matching, so "fileSize" and "`fileSize`" both
    // resolve to the same Property; any other name, including a column of a different table,
    // reaches the exception.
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
  public final void bindToInsertValues(ContentValues values, WenjianModle model) {
    // Keys are backtick-quoted column names, and the three flags are stored as 1 or 0 because
    // their columns are INTEGER; for example, a directory entry puts isDirectory = 1.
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
  public final void bindToInsertStatement(DatabaseStatement statement, WenjianModle model,
      int start) {
    // Placeholder indexes follow the column list in getCompiledStatementQuery, shifted by start:
    // with start 0, id lands at 1 and isPhoto at 9. Reordering these calls without changing that
    // SQL would put values into the wrong columns.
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
  public final void bindToUpdateStatement(DatabaseStatement statement, WenjianModle model) {
    // Indexes 1 to 9 fill the SET list of getUpdateStatementQuery in the same order as the insert.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getFileName());
    statement.bindStringOrNull(3, model.getFilePath());
    statement.bindLong(4, model.getFileSize());
    statement.bindLong(5, model.isDirectory() ? 1L : 0L);
    statement.bindStringOrNull(6, model.getSuffix());
    statement.bindStringOrNull(7, model.getTime());
    statement.bindLong(8, model.isCheck() ? 1L : 0L);
    statement.bindLong(9, model.isPhoto() ? 1L : 0L);
    // The tenth placeholder is the WHERE `id`=? condition; because the same id also goes into SET,
    // an update can rewrite every other column but never move the row to a new key.
    statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WenjianModle model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WenjianModle model) {
    // Text and long columns use the cursor's default-returning getters, so a column absent from
    // the query result does not throw.
    model.setId(cursor.getStringOrDefault("id"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setFilePath(cursor.getStringOrDefault("filePath"));
    model.setFileSize(cursor.getLongOrDefault("fileSize"));
    {
      // getColumnIndex gives -1 when the cursor lacks this column; that case and a NULL value both
      // leave the flag false instead of failing.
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
  public final boolean exists(WenjianModle model, DatabaseWrapper wrapper) {
    // Runs a COUNT query limited by the id clause below; the result is true when the count is
    // above zero.
    return SQLite.selectCountOf()
    .from(WenjianModle.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WenjianModle model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only `id` forms the condition, matching the single-column primary key.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WenjianModle`(`id`,`fileName`,`filePath`,`fileSize`,`isDirectory`,`suffix`,`time`,`isCheck`,`isPhoto`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is a TEXT primary key, and IF NOT EXISTS makes running this against an existing table a
    // no-op.
    return "CREATE TABLE IF NOT EXISTS `WenjianModle`(`id` TEXT, `fileName` TEXT, `filePath` TEXT, `fileSize` INTEGER, `isDirectory` INTEGER, `suffix` TEXT, `time` TEXT, `isCheck` INTEGER, `isPhoto` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WenjianModle` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted, in the same form the SQL strings above use.
    return "`WenjianModle`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WenjianModle` SET `id`=?,`fileName`=?,`filePath`=?,`fileSize`=?,`isDirectory`=?,`suffix`=?,`time`=?,`isCheck`=?,`isPhoto`=? WHERE `id`=?";
  }
}
