/*
 * Closes a cursor only if it is non-null and still open.
 */
package com.sydetra.music;

import android.database.Cursor;

public class CursorUtils {

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
