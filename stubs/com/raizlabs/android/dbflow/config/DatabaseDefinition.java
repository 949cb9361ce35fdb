/*
 * Stand-in for DBFlow's DatabaseDefinition (com.raizlabs.android.dbflow), which no registry serves.
 * Only the members the app and the other stand-ins call.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * One database: its file name, its version and the adapters of its tables. FlowManager.init opens
 * it.
 */
public abstract class DatabaseDefinition {

    private final List<ModelAdapter> modelAdapters = new ArrayList<>();

    private DatabaseWrapper writableDatabase;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    /**
     * Adds a table to this database.
     */
    protected void addModelAdapter(ModelAdapter modelAdapter) {
        modelAdapters.add(modelAdapter);
    }

    public List<ModelAdapter> getModelAdapters() {
        return modelAdapters;
    }

    /**
     * The open database, or null before FlowManager.init.
     */
    public DatabaseWrapper getWritableDatabase() {
        return writableDatabase;
    }

    void setWritableDatabase(DatabaseWrapper writableDatabase) {
        this.writableDatabase = writableDatabase;
    }
}
