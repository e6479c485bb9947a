/*
 * Maps CountDownDay objects to rows of the COUNT_DOWN_DAY table for greenDAO. createTable builds
 * the table, bindValues writes an entity into a statement by 1-based column index, and readEntity
 * reads it back from a cursor at a 0-based offset. The column order in Properties, the CREATE
 * statement, the bind indexes and the cursor offsets must all agree, so a new column has to be
 * added at the same position in all four. The Long id is the key and is filled in after insert.
 */
package com.ralrelix.calendar.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrelix.calendar.bean.CountDownDay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of {@link CountDownDay}, table COUNT_DOWN_DAY, as greenDAO's generator would write it. */
public class CountDownDayDao extends AbstractDao<CountDownDay, Long> {
    public static final String TABLENAME = "COUNT_DOWN_DAY";

    /**
     * Each ordinal equals the column's position in the table. The query builder uses these
     * properties to name columns in WHERE and ORDER BY clauses.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "startTime");
        public final static Property StartTimeStamp = new Property(3, long.class, "startTimeStamp", false, "startTimeStamp");
        public final static Property Type = new Property(4, String.class, "type", false, "type");
        public final static Property Content = new Property(5, String.class, "content", false, "content");
    }

    public CountDownDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails if the table already exists. startTimeStamp is
     * declared NOT NULL to match its primitive long field.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"COUNT_DOWN_DAY\" ("
                + "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"title\" TEXT,\"startTime\" TEXT,"
                + "\"startTimeStamp\" INTEGER NOT NULL ,\"type\" TEXT,\"content\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, CountDownDay entity) {
        // The statement is reused across entities. Clearing first makes a skipped null field write
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
        // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT value.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getTitle() != null) stmt.bindString(2, entity.getTitle());
        if (entity.getStartTime() != null) stmt.bindString(3, entity.getStartTime());
        // The primitive timestamp is always bound, and a default of 0 is stored as 0.
        stmt.bindLong(4, entity.getStartTimeStamp());
        if (entity.getType() != null) stmt.bindString(5, entity.getType());
        if (entity.getContent() != null) stmt.bindString(6, entity.getContent());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CountDownDay entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CountDownDay readEntity(Cursor cursor, int offset) {
        CountDownDay entity = new CountDownDay();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CountDownDay entity, int offset) {
        // With offset 0, id is column 0, title column 1 and content column 5. NULL columns become
        // null fields, but the NOT NULL startTimeStamp is read without a check.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTimeStamp(cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CountDownDay entity, long rowId) {
        // Copies the SQLite row id into the entity, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CountDownDay entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CountDownDay entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
