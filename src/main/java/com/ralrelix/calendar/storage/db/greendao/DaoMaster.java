/*
 * Registers the two DAO classes against one database at schema version 1 and opens sessions that
 * share their configs. Its OpenHelper creates both tables when the database file is first made.
 */
package com.ralrelix.calendar.storage.db.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The calendar's schema (version 1), as greenDAO's generator would write it. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the reminder table first, then the countdown table. With ifNotExists true it can be
     * run over an existing database without failing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        RemindDao.createTable(db, ifNotExists);
        CountDownDayDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RemindDao.class);
        registerDaoClass(CountDownDayDao.class);
    }

    @Override
    public DaoSession newSession() {
        // This overload uses a session-wide entity cache. DBManager calls the other overload and
        // asks for none.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first use. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SQLite compares this version with the file's stored one to decide whether onCreate
            // runs.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false is correct here because the file is new, so neither table can exist
            // yet.
            createAllTables(db, false);
        }
    }
}
