/*
 * Stand-in for DBFlow's Where (com.raizlabs.android.dbflow), which no registry serves. Only the
 * member the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * "SELECT COUNT(*) FROM table WHERE conditions".
 */
public class Where<T> {

    private final Class<T> table;

    private final OperatorGroup conditions;

    Where(Class<T> table, OperatorGroup conditions) {
        this.table = table;
        this.conditions = conditions;
    }

    /**
     * Whether at least one row of the table meets the conditions.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = wrapper.rawQuery("SELECT COUNT(*) FROM " + FlowManager.getModelAdapter(table).getTableName()
                + " WHERE " + conditions.getQuery(), conditions.getArgs());
        cursor.moveToFirst();
        boolean hasData = cursor.getLong(0) > 0;
        cursor.close();
        return hasData;
    }
}
