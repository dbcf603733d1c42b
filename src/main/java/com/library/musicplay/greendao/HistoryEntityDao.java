/*
 * Maps HistoryEntity to table HISTORY_ENTITY with columns _id, DATA and TIME. That order is shared
 * by Properties (ordinals 0–2), the bind positions (1–3) and the cursor offsets (offset+0 to
 * offset+2), so all of them must change together. A null _id is left unbound so SQLite assigns the
 * row id on insert, and updateKeyAfterInsert then copies it back into the entity.
 */
package com.library.musicplay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HISTORY_ENTITY" (as greenDAO generates it). */
public class HistoryEntityDao extends AbstractDao<HistoryEntity, Long> {

    public static final String TABLENAME = "HISTORY_ENTITY";

    public static class Properties {
        /**
         * Fourth argument true marks the primary key; the ordinal 0 matches offset+0 in
         * readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public HistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public HistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails if the table exists; TIME is NOT NULL to match
     * the primitive long field.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"DATA\" TEXT," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
        // The statement is reused and null fields are skipped below, so clearing first makes a
        // skipped position bind NULL. Without it, an entity with data null would take the previous
        // entity's data.
        stmt.clearBindings();
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        // time is primitive, so it is always bound.
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
        // Mirrors the DatabaseStatement variant above; a change to one binding must be made in
        // both.
        stmt.clearBindings();
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the key column in the cursor row; a NULL key reads as null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        HistoryEntity entity = new HistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        // Offsets are relative to offset, so the entity's columns may start anywhere in the cursor
        // row.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        // Called with the row id SQLite assigned; inserting an entity with _id null that gets row
        // 7 leaves _id at 7.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryEntity entity) {
        // A null entity gives a null key here, while hasKey below would throw on it.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(HistoryEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
