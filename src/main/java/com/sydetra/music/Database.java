/*
 * Database operations: SQL execution, greenDAO statement compilation, cursor queries and
 * transactions. getRawDatabase returns the underlying object untyped.
 */
package com.sydetra.music;

import android.database.Cursor;
import android.database.SQLException;

import org.greenrobot.greendao.database.DatabaseStatement;

public interface Database {

    void beginTransaction();

    DatabaseStatement compileStatement(String sql);

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    Object getRawDatabase();

    boolean isDbLockedByCurrentThread();

    Cursor rawQuery(String sql, String[] selectionArgs);

    void setTransactionSuccessful();
}
