package com.ralrelix.calendar.utils;

import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.storage.db.DBManager;
import com.ralrelix.calendar.storage.db.greendao.RemindDao;

import java.util.List;

/** The reminder table's operations. */
public class DBUtil {
    /** Inserts the reminder, or replaces the row with its id. */
    public static void remindAdd(Remind remind) {
        // A null id inserts a new row and receives the generated id. An existing id overwrites
        // that row.
        DBManager.get().getRemindDao().insertOrReplace(remind);
    }

    public static void remindDelete(Remind remind) {
        // Rows are matched by id only. The other fields are not compared.
        DBManager.get().getRemindDao().delete(remind);
    }

    /** Every reminder, the earliest start first. */
    public static List<Remind> remindListByStartTime() {
        // Reminders with equal startTime come back in no defined order.
        return DBManager.get().getRemindDao().queryBuilder().orderAsc(RemindDao.Properties.StartTime).list();
    }
}
