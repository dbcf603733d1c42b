/*
 * Maps MusicEntity to table MUSIC_ENTITY with 18 columns. Their order is shared by Properties
 * (ordinals 0–17), the CREATE TABLE statement, both bindValues methods (positions 1–18) and
 * readEntity (offset+0 to offset+17), so adding or moving a column means changing all of them
 * together. Object fields (the key, the texts and songListId) go to nullable columns and are bound
 * only when non-null. The primitive int, boolean and long fields go to NOT NULL INTEGER columns,
 * with booleans stored as 1 and 0.
 */
package com.library.musicplay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MUSIC_ENTITY" (as greenDAO generates it). */
public class MusicEntityDao extends AbstractDao<MusicEntity, Long> {

    public static final String TABLENAME = "MUSIC_ENTITY";

    public static class Properties {
        /**
         * Fourth argument true marks _id as the primary key; the last argument is the SQL column
         * name.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Album = new Property(4, String.class, "album", false, "ALBUM");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Lrc = new Property(7, String.class, "lrc", false, "LRC");
        /**
         * Primitive properties map to NOT NULL columns, so an unset field is stored as its Java
         * default, 0 or false.
         */
        public final static Property Duration = new Property(8, int.class, "duration", false, "DURATION");
        public final static Property Is_mv = new Property(9, int.class, "is_mv", false, "IS_MV");
        /**
         * Column names are exactly the last argument: ISLOCALMUSIC, ISDOWNLOAD and
         * ISDOWNLOADSUCCESS have no underscores, while AUTHOR_ID and AUTHOR_TYPE do, so queries
         * must use these spellings.
         */
        public final static Property IsLocalMusic = new Property(10, boolean.class, "isLocalMusic", false, "ISLOCALMUSIC");
        public final static Property IsDownload = new Property(11, boolean.class, "isDownload", false, "ISDOWNLOAD");
        public final static Property IsDownloadSuccess = new Property(12, boolean.class, "isDownloadSuccess", false, "ISDOWNLOADSUCCESS");
        public final static Property ResFrom = new Property(13, int.class, "resFrom", false, "RESFROM");
        /**
         * Long rather than long, so SONGLISTID may be NULL.
         */
        public final static Property SongListId = new Property(14, Long.class, "songListId", false, "SONGLISTID");
        public final static Property Time = new Property(15, long.class, "time", false, "TIME");
        public final static Property AuthorId = new Property(16, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property AuthorType = new Property(17, String.class, "authorType", false, "AUTHOR_TYPE");
    }

    public MusicEntityDao(DaoConfig config) {
        super(config);
    }

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * An existing database keeps its old table until DaoMaster.SCHEMA_VERSION is raised, which
     * triggers OpenHelper's drop and recreate. With ifNotExists false the statement fails if the
     * table exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out increasing ids without reusing those of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"PIC\" TEXT," +
                "\"URL\" TEXT," +
                "\"LRC\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL," +
                "\"IS_MV\" INTEGER NOT NULL," +
                "\"ISLOCALMUSIC\" INTEGER NOT NULL," +
                "\"ISDOWNLOAD\" INTEGER NOT NULL," +
                "\"ISDOWNLOADSUCCESS\" INTEGER NOT NULL," +
                "\"RESFROM\" INTEGER NOT NULL," +
                "\"SONGLISTID\" INTEGER," +
                "\"TIME\" INTEGER NOT NULL," +
                "\"AUTHOR_ID\" TEXT," +
                "\"AUTHOR_TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // The statement is reused and null fields are skipped below, so clearing first makes each
        // skipped position bind NULL. Otherwise an entity with album null inserted after one with
        // album "X" would be stored with "X".
        stmt.clearBindings();
        Long rowId = entity.get_id();
        // A null _id stays unbound, so the insert gets a row id from SQLite.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(8, lrc);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getIs_mv());
        // Booleans are stored as 1L or 0L; readEntity reads any nonzero value back as true.
        stmt.bindLong(11, entity.getIsLocalMusic() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDownloadSuccess() ? 1L : 0L);
        stmt.bindLong(14, entity.getResFrom());
        // A null songListId leaves position 15 unbound, so NULL is stored.
        Long songListId = entity.getSongListId();
        if (songListId != null) {
            stmt.bindLong(15, songListId);
        }
        stmt.bindLong(16, entity.getTime());
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(17, authorId);
        }
        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(18, authorType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        // Mirrors the DatabaseStatement variant above; any change to one binding must be made in
        // both.
        stmt.clearBindings();
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(8, lrc);
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getIs_mv());
        stmt.bindLong(11, entity.getIsLocalMusic() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDownloadSuccess() ? 1L : 0L);
        stmt.bindLong(14, entity.getResFrom());
        Long songListId = entity.getSongListId();
        if (songListId != null) {
            stmt.bindLong(15, songListId);
        }
        stmt.bindLong(16, entity.getTime());
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(17, authorId);
        }
        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(18, authorType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column in the cursor row; a NULL key reads as null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        MusicEntity entity = new MusicEntity();
        // Builds an empty entity and fills it through the three-argument readEntity, so both read
        // paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        // Offsets are relative to offset, so the entity's columns may start anywhere in the cursor
        // row.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLrc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Primitive columns are read without a null check because the table declares them NOT
        // NULL.
        entity.setDuration(cursor.getInt(offset + 8));
        entity.setIs_mv(cursor.getInt(offset + 9));
        // Read as a short and compared to 0, so any nonzero stored value becomes true.
        entity.setIsLocalMusic(cursor.getShort(offset + 10) != 0);
        entity.setIsDownload(cursor.getShort(offset + 11) != 0);
        entity.setIsDownloadSuccess(cursor.getShort(offset + 12) != 0);
        entity.setResFrom(cursor.getInt(offset + 13));
        // The null check keeps a NULL SONGLISTID as null instead of turning it into 0.
        entity.setSongListId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTime(cursor.getLong(offset + 15));
        entity.setAuthorId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAuthorType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // Called with the row id SQLite assigned; inserting an entity with _id null that gets row
        // 12 leaves _id at 12.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicEntity entity) {
        // Null-safe: a null entity gives a null key.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        // False for an entity not yet inserted; a null entity throws here, unlike getKey.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
