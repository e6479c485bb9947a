/*
 * Builds one RemindDao and one CountDownDayDao over the same database. Each gets its own copy of
 * the master's config, so this session's identity-scope choice leaves the shared configs
 * untouched.
 */
package com.ralrelix.calendar.storage.db.greendao;

import com.ralrelix.calendar.bean.CountDownDay;
import com.ralrelix.calendar.bean.Remind;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The calendar's DAO session, as greenDAO's generator would write it. */
public class DaoSession extends AbstractDaoSession {
    private final RemindDao remindDao;
    private final CountDownDayDao countDownDayDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the scope per session. initIdentityScope then sets this copy to the type
        // the caller asked for, which is None in DBManager.
        DaoConfig remindConfig = daoConfigMap.get(RemindDao.class).clone();
        remindConfig.initIdentityScope(type);
        DaoConfig countDownConfig = daoConfigMap.get(CountDownDayDao.class).clone();
        countDownConfig.initIdentityScope(type);
        remindDao = new RemindDao(remindConfig, this);
        countDownDayDao = new CountDownDayDao(countDownConfig, this);
        // Registering each DAO under its entity class lets the base session route generic calls,
        // such as insert with an entity, to the matching DAO.
        registerDao(Remind.class, remindDao);
        registerDao(CountDownDay.class, countDownDayDao);
    }

    public RemindDao getRemindDao() {
        return remindDao;
    }

    public CountDownDayDao getCountDownDayDao() {
        return countDownDayDao;
    }
}
