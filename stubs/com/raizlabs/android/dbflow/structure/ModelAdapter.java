/*
 * Stand-in for DBFlow's ModelAdapter (com.raizlabs.android.dbflow), which no registry serves. Only
 * the members the app's _Table adapters override and DBFlowUtils calls.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps objects of one model class to the rows of its table. Subclasses give the SQL and bind the
 * values; save, update, delete and loadAll run it on the database of the definition.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    /**
     * Binds the values of getCompiledStatementQuery's placeholders, shifted by start.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    /**
     * Whether the table has a row with model's primary key.
     */
    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();

    /**
     * Updates the row with model's primary key, or inserts model when there is none.
     */
    public void save(T model) {
        if (exists(model, databaseDefinition.getWritableDatabase())) {
            update(model);
        } else {
            insert(model);
        }
    }

    public void insert(T model) {
        DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getCompiledStatementQuery());
        bindToInsertStatement(statement, model, 0);
        statement.executeInsert();
        statement.close();
    }

    /**
     * Rewrites the row with model's primary key from model.
     */
    public void update(T model) {
        DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getUpdateStatementQuery());
        bindToUpdateStatement(statement, model);
        statement.executeUpdateDelete();
        statement.close();
    }

    /**
     * Deletes the row with model's primary key.
     */
    public void delete(T model) {
        DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getDeleteStatementQuery());
        bindToDeleteStatement(statement, model);
        statement.executeUpdateDelete();
        statement.close();
    }

    /**
     * Every row of the table, in the table's order.
     */
    public List<T> loadAll() {
        List<T> models = new ArrayList<>();
        FlowCursor cursor = databaseDefinition.getWritableDatabase().rawQuery("SELECT * FROM " + getTableName(), null);
        while (cursor.moveToNext()) {
            T model = newInstance();
            loadFromCursor(cursor, model);
            models.add(model);
        }
        cursor.close();
        return models;
    }
}
