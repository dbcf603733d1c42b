package com.sydetra.music;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Reads songs of the device's media store.
 */
public final class LocalMediaUtils {
    static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
    };

    private LocalMediaUtils() {
    }

    /**
     * The song the media store holds at uri, or null when it holds none there (the file was
     * deleted, or the uri is not the media store's). A uri without a scheme is a file's path, as
     * the songs listed from the media store carry it: the song whose file that is.
     */
    public static MusicEntity query(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = uri.getScheme() == null
                ? resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        MediaStore.Audio.Media.DATA + "=?", new String[]{uri.toString()}, null)
                : resolver.query(uri, PROJECTION, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            MusicEntity entity = new MusicEntity();
            entity.setId(String.valueOf(cursor.getLong(0)));
            entity.setTitle(cursor.getString(1));
            entity.setAuthor(cursor.getString(2));
            entity.setAlbum(cursor.getString(3));
            // The media store keeps milliseconds, the entity seconds.
            entity.setDuration((int) (cursor.getLong(4) / 1000));
            entity.setUrl(uri.toString());
            entity.setIsLocalMusic(true);
            return entity;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
