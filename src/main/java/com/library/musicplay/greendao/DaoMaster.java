/*
 * Registers the DAO classes for music, song lists and history against one database at
 * SCHEMA_VERSION and creates sessions that share their configuration. createAllTables and
 * dropAllTables visit the three tables in the same fixed order. OpenHelper builds every table on
 * first open and, when the version rises, drops and recreates them, discarding every stored row.
 */
package com.library.musicplay.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the app's database schema (as greenDAO generates it). */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes OpenHelper.onUpgrade run on existing databases, which empties all three
     * tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, each CREATE fails if its table already exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MusicEntityDao.createTable(db, ifNotExists);
        SongListEntityDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MusicEntityDao.dropTable(db, ifExists);
        SongListEntityDao.dropTable(db, ifExists);
        HistoryEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(SongListEntityDao.class);
        registerDaoClass(HistoryEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means that, within one session, loading the same key twice gives back the
        // same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; an upgrade drops and recreates them. */
    public static class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets the upgrade run even when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
