/*
 * Maps Remind objects to rows of the REMIND table for greenDAO. createTable builds the table,
 * bindValues writes an entity into a statement by 1-based column index, and readEntity fills an
 * entity from a cursor at a 0-based offset. The order of Properties, the CREATE statement, the
 * bind indexes and the cursor offsets must stay aligned, or fields land in the wrong columns. The
 * Long id is the key and is assigned by SQLite on insert. The start and end times and topStatus
 * are primitives stored as NOT NULL integers.
 */
package com.ralrelix.calendar.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrelix.calendar.bean.Remind;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of {@link Remind}, table REMIND, as greenDAO's generator would write it. */
public class RemindDao extends AbstractDao<Remind, Long> {
    public static final String TABLENAME = "REMIND";

    /**
     * Ordinals equal the column positions. DBUtil orders by StartTime through this table, so a
     * property's name and column must match the CREATE statement.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property StartTimeText = new Property(2, String.class, "startTimeText", false, "startTimeText");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "startTime");
        public final static Property EndTimeText = new Property(4, String.class, "endTimeText", false, "endTimeText");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "endTime");
        public final static Property Type = new Property(6, String.class, "type", false, "type");
        public final static Property Content = new Property(7, String.class, "content", false, "content");
        public final static Property TopStatus = new Property(8, int.class, "topStatus", false, "topStatus");
    }

    public RemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails if REMIND already exists. The three NOT NULL
     * columns back the primitive fields.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"REMIND\" ("
                + "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"title\" TEXT,\"startTimeText\" TEXT,"
                + "\"startTime\" INTEGER NOT NULL ,\"endTimeText\" TEXT,\"endTime\" INTEGER NOT NULL ,"
                + "\"type\" TEXT,\"content\" TEXT,\"topStatus\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Remind entity) {
        // The statement is reused between entities. Clearing it makes each skipped null field
        // write NULL instead of an earlier entity's value.
        stmt.clearBindings();
        // A null id is left unbound, so SQLite picks the next AUTOINCREMENT value. With
        // insertOrReplace, a set id replaces the row with that id.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getTitle() != null) stmt.bindString(2, entity.getTitle());
        if (entity.getStartTimeText() != null) stmt.bindString(3, entity.getStartTimeText());
        // Primitive start, end and topStatus are always bound, so an unset value is stored as 0.
        stmt.bindLong(4, entity.getStartTime());
        if (entity.getEndTimeText() != null) stmt.bindString(5, entity.getEndTimeText());
        stmt.bindLong(6, entity.getEndTime());
        if (entity.getType() != null) stmt.bindString(7, entity.getType());
        if (entity.getContent() != null) stmt.bindString(8, entity.getContent());
        stmt.bindLong(9, entity.getTopStatus());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Remind entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range, so it is read at the offset itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Remind readEntity(Cursor cursor, int offset) {
        Remind entity = new Remind();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Remind entity, int offset) {
        // For offset 0, title is column 1, endTime column 5 and topStatus column 8. A larger
        // offset shifts every read, as when the row is part of a wider result. NULL text columns
        // become null, and the NOT NULL integers are read without a check.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTimeText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTimeText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopStatus(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Remind entity, long rowId) {
        // Writes the new row id back into the entity, so the same object can then be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Remind entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Remind entity) {
        // A reminder without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on Remind entities.
        return true;
    }
}
