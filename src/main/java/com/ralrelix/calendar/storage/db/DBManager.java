/*
 * Holds one greenDAO session over the calendar.db file and hands out its reminder and countdown
 * DAOs. init must run before get, or get returns null and every DAO call fails.
 */
package com.ralrelix.calendar.storage.db;

import android.content.Context;

import com.ralrelix.calendar.storage.db.greendao.CountDownDayDao;
import com.ralrelix.calendar.storage.db.greendao.DaoMaster;
import com.ralrelix.calendar.storage.db.greendao.DaoSession;
import com.ralrelix.calendar.storage.db.greendao.RemindDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The calendar's database, opened by the component app. */
public class DBManager {
    public static final String DB_NAME = "calendar.db";
    private static DBManager instance;
    private final DaoSession daoSession;

    private DBManager(Context context) {
        // The application context is passed so the open helper is not bound to a shorter-lived
        // context. The helper creates both tables when the file is first opened.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        // No identity scope: every query reads the rows as they are stored.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    /**
     * Each call opens a new helper and session and replaces the previous instance. The old session
     * is not closed here, so init is meant to run once.
     */
    public static synchronized void init(Context context) {
        instance = new DBManager(context);
    }

    public static DBManager get() {
        return instance;
    }

    public RemindDao getRemindDao() {
        return daoSession.getRemindDao();
    }

    public CountDownDayDao getCountDownDayDao() {
        return daoSession.getCountDownDayDao();
    }
}
