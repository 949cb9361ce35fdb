package com.branolio.qingli.dbflow;

import com.branolio.qingli.bean.FileInfo_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Definition of the AppDataBase database, as DBFlow's processor writes it from the @Database
 * annotation: its name, its version and the adapters of its five tables.
 */
public final class AppDataBase_Database extends DatabaseDefinition {

    public AppDataBase_Database() {
        addModelAdapter(new FileInfo_Table(this));
        addModelAdapter(new PictureModle_Table(this));
        addModelAdapter(new ShipingModle_Table(this));
        addModelAdapter(new WenjianModle_Table(this));
        addModelAdapter(new YuyinModle_Table(this));
    }

    @Override
    public final String getDatabaseName() {
        return AppDataBase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return AppDataBase.VERSION;
    }
}
