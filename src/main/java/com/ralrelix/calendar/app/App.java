package com.ralrelix.calendar.app;

import android.app.Application;

import com.base.mclibrary.app.AppManager;
import com.ralrelix.calendar.storage.db.DBManager;
import com.yl.vlibrary.app.IComponentApplication;

/** The calendar's component app: opens the database and lets AppManager track the activities. */
public class App implements IComponentApplication {
    @Override
    public void onCreate(Application application) {
        // The database opens before any screen can query it.
        DBManager.init(application);
        // Registering on the Application lets AppManager see every activity's lifecycle.
        application.registerActivityLifecycleCallbacks(AppManager.getAppManager());
    }
}
