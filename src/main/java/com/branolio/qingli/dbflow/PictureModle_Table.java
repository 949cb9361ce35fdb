/*
 * Maps PictureModle objects to rows of the `PictureModle` table through DBFlow's ModelAdapter
 * contract. The static Property fields name the nine columns for building queries. Every bind
 * method writes the model's fields in the same column order that the SQL strings at the bottom
 * declare. Booleans are stored as 1 or 0 in INTEGER columns and are read back through
 * loadFromCursor. The text `id` column is the only key, so lookups, updates, deletes and exists
 * checks all match on it alone.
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

public final class PictureModle_Table extends ModelAdapter<PictureModle> {

    public static final Property<String> id = new Property<String>(PictureModle.class, "id");

    public static final Property<String> fileName = new Property<String>(PictureModle.class, "fileName");

    public static final Property<String> filePath = new Property<String>(PictureModle.class, "filePath");

    public static final Property<Long> fileSize = new Property<Long>(PictureModle.class, "fileSize");

    public static final Property<Boolean> isDirectory = new Property<Boolean>(PictureModle.class, "isDirectory");

    public static final Property<String> suffix = new Property<String>(PictureModle.class, "suffix");

    public static final Property<String> time = new Property<String>(PictureModle.class, "time");

    public static final Property<Boolean> isCheck = new Property<Boolean>(PictureModle.class, "isCheck");

    public static final Property<Boolean> isPhoto = new Property<Boolean>(PictureModle.class, "isPhoto");

    /**
     * The order here mirrors the column lists of the insert and creation queries, so a new column
     * has to be added to all of them in the same position.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,fileName,filePath,fileSize,isDirectory,suffix,time,isCheck,isPhoto};

    public PictureModle_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PictureModle> getModelClass() {
        return PictureModle.class;
    }

    @Override
    public final PictureModle newInstance() {
        return new PictureModle();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "isCheck" and "`isCheck`" both reach
        // the same case; any other name, including a column of another table, falls through to the
        // exception.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`isCheck`": {
                return isCheck;
            }
            case "`id`": {
                return id;
            }
            case "`fileName`": {
                return fileName;
            }
            case "`filePath`": {
                return filePath;
            }
            case "`fileSize`": {
                return fileSize;
            }
            case "`isDirectory`": {
                return isDirectory;
            }
            case "`suffix`": {
                return suffix;
            }
            case "`time`": {
                return time;
            }
            case "`isPhoto`": {
                return isPhoto;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PictureModle model) {
        // Keys carry backticks to match the quoted column names in the SQL, and the three flags
        // are turned into 1 or 0 because their columns are INTEGER.
        contentValues.put("`id`", model.getId());
        contentValues.put("`fileName`", model.getFileName());
        contentValues.put("`filePath`", model.getFilePath());
        contentValues.put("`fileSize`", model.getFileSize());
        contentValues.put("`isDirectory`", model.isDirectory()?1:0);
        contentValues.put("`suffix`", model.getSuffix());
        contentValues.put("`time`", model.getTime());
        contentValues.put("`isCheck`", model.isCheck()?1:0);
        contentValues.put("`isPhoto`", model.isPhoto()?1:0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PictureModle model, int start) {
        // start shifts every index so these nine values can follow earlier placeholders in a
        // larger statement; with start 0, id lands on placeholder 1 and isPhoto on 9, matching
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getFileName());
        statement.bindStringOrNull(3 + start, model.getFilePath());
        statement.bindLong(4 + start, model.getFileSize());
        statement.bindLong(5 + start, model.isDirectory()?1:0);
        statement.bindStringOrNull(6 + start, model.getSuffix());
        statement.bindStringOrNull(7 + start, model.getTime());
        statement.bindLong(8 + start, model.isCheck()?1:0);
        statement.bindLong(9 + start, model.isPhoto()?1:0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PictureModle model) {
        // Positions 1 to 9 fill the SET list and 10 fills WHERE `id`=?. Both take the same
        // getId(), so the row whose key equals the model's id is rewritten and its key stays
        // unchanged.
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getFileName());
        statement.bindStringOrNull(3, model.getFilePath());
        statement.bindLong(4, model.getFileSize());
        statement.bindLong(5, model.isDirectory()?1:0);
        statement.bindStringOrNull(6, model.getSuffix());
        statement.bindStringOrNull(7, model.getTime());
        statement.bindLong(8, model.isCheck()?1:0);
        statement.bindLong(9, model.isPhoto()?1:0);
        statement.bindStringOrNull(10, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PictureModle model) {
        // Only the key is bound, filling the single placeholder in getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PictureModle model) {
        // Values are read by column name, so a cursor whose projection leaves out a column still
        // loads; the OrDefault reads fall back to a default value instead of failing.
        model.setId(cursor.getStringOrDefault("id"));
        model.setFileName(cursor.getStringOrDefault("fileName"));
        model.setFilePath(cursor.getStringOrDefault("filePath"));
        model.setFileSize(cursor.getLongOrDefault("fileSize"));
        // getColumnIndex gives -1 when the cursor lacks the column. That case and a SQL NULL both
        // leave the flag false, while a stored value goes through getBoolean.
        int index_isDirectory = cursor.getColumnIndex("isDirectory");
        if (index_isDirectory != -1 && !cursor.isNull(index_isDirectory)) {
            model.setDirectory(cursor.getBoolean(index_isDirectory));
        } else {
            model.setDirectory(false);
        }
        model.setSuffix(cursor.getStringOrDefault("suffix"));
        model.setTime(cursor.getStringOrDefault("time"));
        int index_isCheck = cursor.getColumnIndex("isCheck");
        if (index_isCheck != -1 && !cursor.isNull(index_isCheck)) {
            model.setCheck(cursor.getBoolean(index_isCheck));
        } else {
            model.setCheck(false);
        }
        int index_isPhoto = cursor.getColumnIndex("isPhoto");
        if (index_isPhoto != -1 && !cursor.isNull(index_isPhoto)) {
            model.setPhoto(cursor.getBoolean(index_isPhoto));
        } else {
            model.setPhoto(false);
        }
    }

    @Override
    public final boolean exists(PictureModle model, DatabaseWrapper wrapper) {
        // Counts the rows that match the id-only clause below, so a model counts as present when
        // its key is stored, whatever its other fields hold.
        return SQLite.selectCountOf()
        .from(PictureModle.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PictureModle model) {
        // The clause matches on id alone because it is the table's only primary key column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PictureModle`(`id`,`fileName`,`filePath`,`fileSize`,`isDirectory`,`suffix`,`time`,`isCheck`,`isPhoto`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps the statement from failing when the table is already there; the
        // flags get INTEGER storage and the TEXT `id` is the primary key.
        return "CREATE TABLE IF NOT EXISTS `PictureModle`(`id` TEXT, `fileName` TEXT, `filePath` TEXT, `fileSize` INTEGER, `isDirectory` INTEGER, `suffix` TEXT, `time` TEXT, `isCheck` INTEGER, `isPhoto` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PictureModle` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // The name is returned already wrapped in backticks, like the column names.
        return "`PictureModle`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PictureModle` SET `id`=?,`fileName`=?,`filePath`=?,`fileSize`=?,`isDirectory`=?,`suffix`=?,`time`=?,`isCheck`=?,`isPhoto`=? WHERE `id`=?";
    }
}
