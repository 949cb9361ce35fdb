/*
 * Maps FileInfo objects to and from the SQLite table `FileInfo` for DBFlow, with the text column
 * id as the key. The static Property fields name the nine columns for queries. The bind methods
 * write a model's fields in the same fixed order as the placeholders in the SQL strings, so column
 * order, placeholder order and bind index must change together. Booleans are stored as INTEGER 1
 * or 0, and a boolean column that is missing or null reads back as false.
 */
package com.branolio.qingli.bean;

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

public final class FileInfo_Table extends ModelAdapter<FileInfo> {
  public static final Property<String> id = new Property<String>(FileInfo.class, "id");

  public static final Property<String> fileName = new Property<String>(FileInfo.class, "fileName");

  public static final Property<String> filePath = new Property<String>(FileInfo.class, "filePath");

  public static final Property<Long> fileSize = new Property<Long>(FileInfo.class, "fileSize");

  public static final Property<Boolean> isDirectory = new Property<Boolean>(FileInfo.class, "isDirectory");

  public static final Property<String> suffix = new Property<String>(FileInfo.class, "suffix");

  public static final Property<String> time = new Property<String>(FileInfo.class, "time");

  public static final Property<Boolean> isCheck = new Property<Boolean>(FileInfo.class, "isCheck");

  public static final Property<Boolean> isPhoto = new Property<Boolean>(FileInfo.class, "isPhoto");

  /**
   * Lists the columns in table order; getAllColumnProperties hands out this one shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,fileName,filePath,fileSize,isDirectory,suffix,time,isCheck,isPhoto};

  public FileInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FileInfo> getModelClass() {
    return FileInfo.class;
  }

  @Override
  public final FileInfo newInstance() {
    return new FileInfo();
  }

  /**
   * quoteIfNeeded wraps the name in backticks, so both "fileName" and "`fileName`" match a case
   * label; any other name throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": {
        return id; }
      case "`fileName`": {
        return fileName; }
      case "`filePath`": {
        return filePath; }
      case "`fileSize`": {
        return fileSize; }
      case "`isDirectory`": {
        return isDirectory; }
      case "`suffix`": {
        return suffix; }
      case "`time`": {
        return time; }
      case "`isCheck`": {
        return isCheck; }
      case "`isPhoto`": {
        return isPhoto; }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Writes every column into ContentValues under its quoted name, with booleans as 1 or 0; for
   * example, a checked photo gives isCheck=1 and isPhoto=1.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, FileInfo model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`fileName`", model.getFileName());
    contentValues.put("`filePath`", model.getFilePath());
    contentValues.put("`fileSize`", model.getFileSize());
    contentValues.put("`isDirectory`", model.isDirectory() ? 1 : 0);
    contentValues.put("`suffix`", model.getSuffix());
    contentValues.put("`time`", model.getTime());
    contentValues.put("`isCheck`", model.isCheck() ? 1 : 0);
    contentValues.put("`isPhoto`", model.isPhoto() ? 1 : 0);
  }

  /**
   * start shifts every index, so with start 0 the id fills placeholder 1 and isPhoto fills 9,
   * matching getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, FileInfo model,
      int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getFileName());
    databaseStatement.bindStringOrNull(3 + start, model.getFilePath());
    databaseStatement.bindLong(4 + start, model.getFileSize());
    databaseStatement.bindLong(5 + start, model.isDirectory() ? 1L : 0L);
    databaseStatement.bindStringOrNull(6 + start, model.getSuffix());
    databaseStatement.bindStringOrNull(7 + start, model.getTime());
    databaseStatement.bindLong(8 + start, model.isCheck() ? 1L : 0L);
    databaseStatement.bindLong(9 + start, model.isPhoto() ? 1L : 0L);
  }

  /**
   * Placeholders 1 to 9 fill the SET list of getUpdateStatementQuery and 10 fills its WHERE
   * clause; both take the model's current id, so the row is found and rewritten by that id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, FileInfo model) {
    databaseStatement.bindStringOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getFileName());
    databaseStatement.bindStringOrNull(3, model.getFilePath());
    databaseStatement.bindLong(4, model.getFileSize());
    databaseStatement.bindLong(5, model.isDirectory() ? 1L : 0L);
    databaseStatement.bindStringOrNull(6, model.getSuffix());
    databaseStatement.bindStringOrNull(7, model.getTime());
    databaseStatement.bindLong(8, model.isCheck() ? 1L : 0L);
    databaseStatement.bindLong(9, model.isPhoto() ? 1L : 0L);
    databaseStatement.bindStringOrNull(10, model.getId());
  }

  /**
   * Only the primary key is bound, filling the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, FileInfo model) {
    databaseStatement.bindStringOrNull(1, model.getId());
  }

  /**
   * Columns are read by name, so their order in the cursor does not matter. The boolean columns
   * check the index first because getColumnIndex returns -1 when the query did not select that
   * column.
   */
  @Override
  public final void loadFromCursor(FlowCursor flowCursor, FileInfo model) {
    model.setId(flowCursor.getStringOrDefault("id"));
    model.setFileName(flowCursor.getStringOrDefault("fileName"));
    model.setFilePath(flowCursor.getStringOrDefault("filePath"));
    model.setFileSize(flowCursor.getLongOrDefault("fileSize"));
    int index_isDirectory = flowCursor.getColumnIndex("isDirectory");
    // A NULL or absent column sets false instead of leaving the model's previous value; isCheck
    // and isPhoto below follow the same rule.
    if (index_isDirectory != -1 && !flowCursor.isNull(index_isDirectory)) {
      model.setDirectory(flowCursor.getBoolean(index_isDirectory));
    } else {
      model.setDirectory(false);
    }
    model.setSuffix(flowCursor.getStringOrDefault("suffix"));
    model.setTime(flowCursor.getStringOrDefault("time"));
    int index_isCheck = flowCursor.getColumnIndex("isCheck");
    if (index_isCheck != -1 && !flowCursor.isNull(index_isCheck)) {
      model.setCheck(flowCursor.getBoolean(index_isCheck));
    } else {
      model.setCheck(false);
    }
    int index_isPhoto = flowCursor.getColumnIndex("isPhoto");
    if (index_isPhoto != -1 && !flowCursor.isNull(index_isPhoto)) {
      model.setPhoto(flowCursor.getBoolean(index_isPhoto));
    } else {
      model.setPhoto(false);
    }
  }

  /**
   * Counts the rows whose id equals the model's id, and the model exists when that count shows a
   * matching row.
   */
  @Override
  public final boolean exists(FileInfo model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(FileInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The primary key is id alone, so two FileInfo objects with the same id address the same row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(FileInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FileInfo`(`id`,`fileName`,`filePath`,`fileSize`,`isDirectory`,`suffix`,`time`,`isCheck`,`isPhoto`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * id is TEXT and the PRIMARY KEY, and IF NOT EXISTS lets this statement run again on an existing
   * database without error.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `FileInfo`(`id` TEXT, `fileName` TEXT, `filePath` TEXT, `fileSize` INTEGER, `isDirectory` INTEGER, `suffix` TEXT, `time` TEXT, `isCheck` INTEGER, `isPhoto` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FileInfo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`FileInfo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FileInfo` SET `id`=?,`fileName`=?,`filePath`=?,`fileSize`=?,`isDirectory`=?,`suffix`=?,`time`=?,`isCheck`=?,`isPhoto`=? WHERE `id`=?";
  }
}
