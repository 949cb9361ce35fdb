package com.branolio.qingli;

import android.app.Application;
import android.content.Context;

import com.branolio.qingli.dbflow.AppDataBase_Database;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Holds the application context, opens the database and keeps the index of the tab that
 * MainActivity shows on its next resume (0 home, 1 workplace, 2 mine).
 */
public class MyApplication extends Application {

    private static Context context;

    private static int mainIndex = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FlowManager.init(this, new AppDataBase_Database());
    }

    public static Context getContext() {
        return context;
    }

    public static int getMainIndex() {
        return mainIndex;
    }

    public static void setMainIndex(int index) {
        mainIndex = index;
    }
}
