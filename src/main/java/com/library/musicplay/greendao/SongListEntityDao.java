/*
 * Maps SongListEntity to the SONG_LIST_ENTITY table for greenDAO. It creates and drops the table,
 * binds an entity's ten fields to statement slots 1 to 10 for insert and update, and rebuilds
 * entities from cursor columns starting at a given offset. The column order in createTable, the
 * ordinals in Properties, the bind indexes and the read offsets must all agree, so changing one
 * means changing them all. The _id column is the key, filled in after insert through
 * updateKeyAfterInsert.
 */
package com.library.musicplay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SONG_LIST_ENTITY" (as greenDAO generates it). */
public class SongListEntityDao extends AbstractDao<SongListEntity, Long> {

    public static final String TABLENAME = "SONG_LIST_ENTITY";

    /**
     * Each Property gives the ordinal, Java type, field name, whether it is the primary key, and
     * the column name that query conditions built on it use.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property Pic_uri = new Property(4, String.class, "pic_uri", false, "PIC_URI");
        public final static Property Long_pic = new Property(5, String.class, "long_pic", false, "LONG_PIC");
        public final static Property Is_mv = new Property(6, int.class, "is_mv", false, "IS_MV");
        public final static Property ResFrom = new Property(7, int.class, "resFrom", false, "RESFROM");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
    }

    public SongListEntityDao(DaoConfig config) {
        super(config);
    }

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four number columns are NOT NULL to match primitive fields, while the text columns
        // allow NULL to match nullable Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"PIC\" TEXT," +
                "\"PIC_URI\" TEXT," +
                "\"LONG_PIC\" TEXT," +
                "\"IS_MV\" INTEGER NOT NULL," +
                "\"RESFROM\" INTEGER NOT NULL," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        // The statement is reused between entities, so every slot is reset to NULL first; a null
        // field is then skipped and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long rowId = entity.get_id();
        // A null _id leaves slot 1 NULL, which lets SQLite assign the next AUTOINCREMENT key on
        // insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(5, pic_uri);
        }
        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(6, long_pic);
        }
        // The int and long fields are bound without a null check, since primitives cannot be null
        // and these columns are NOT NULL.
        stmt.bindLong(7, entity.getIs_mv());
        stmt.bindLong(8, entity.getResFrom());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongListEntity entity) {
        // This is the same binding as the DatabaseStatement version above, for the SQLiteStatement
        // path; keep the two in step.
        stmt.clearBindings();
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(5, pic_uri);
        }
        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(6, long_pic);
        }
        stmt.bindLong(7, entity.getIs_mv());
        stmt.bindLong(8, entity.getResFrom());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL there reads as a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        SongListEntity entity = new SongListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        // Columns are read at the base offset plus 0 to 9, so a cursor that joins other tables can
        // place this entity's columns anywhere; with offset 3, for example, NAME comes from column
        // 5.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic_uri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLong_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // These columns are NOT NULL, so they are read without the isNull guard used for the text
        // columns.
        entity.setIs_mv(cursor.getInt(offset + 6));
        entity.setResFrom(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        // Copying the new row id into the entity lets later update or delete calls on the same
        // object find its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(SongListEntity entity) {
        // An entity whose _id is still null counts as not yet stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update write changed fields back to an existing row.
        return true;
    }
}
