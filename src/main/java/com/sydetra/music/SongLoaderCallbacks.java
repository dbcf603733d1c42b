/*
 * Queries the device's music through a CursorLoader and turns each row into a MusicEntity marked
 * local. onCreateLoader defines the query, and onLoadFinished reads the cursor by column index and
 * passes the whole list to the consumer.
 */
package com.sydetra.music;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.library.musicplay.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Loads the device's music (MediaStore) and hands it over as MusicEntity rows marked local, whose
 * url is the file's path.
 */
public class SongLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * onLoadFinished reads these by position, 0 through 5, so their order must not change.
     */
    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION};

    private final Context context;
    private final Consumer<ArrayList> consumer;

    public SongLoaderCallbacks(Context context, Consumer<ArrayList> consumer) {
        this.context = context;
        this.consumer = consumer;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Keeps only rows whose IS_MUSIC is non-zero, sorted by title.
        return new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<MusicEntity> songs = new ArrayList<>();
        // A null cursor yields an empty list, which is still passed to the consumer.
        while (cursor != null && cursor.moveToNext()) {
            MusicEntity entity = new MusicEntity();
            entity.setId(String.valueOf(cursor.getLong(0)));
            entity.setTitle(cursor.getString(1));
            entity.setAuthor(cursor.getString(2));
            entity.setAlbum(cursor.getString(3));
            entity.setUrl(cursor.getString(4));
            // MediaStore gives milliseconds; integer division truncates to seconds, e.g. 215999 ms
            // becomes 215.
            entity.setDuration((int) (cursor.getLong(5) / 1000));
            entity.setIsLocalMusic(true);
            songs.add(entity);
        }
        consumer.accept(songs);
    }

    /**
     * Rows are copied into new entities, so no reference to the cursor is left to drop here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
