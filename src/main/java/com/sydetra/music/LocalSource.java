package com.sydetra.music;

import android.text.TextUtils;

import com.library.musicplay.greendao.MusicEntity;

import java.io.File;

/**
 * What of a song is on the device: its lyric file, its audio file, and whether its lyric can be
 * downloaded.
 */
public final class LocalSource {
    private LocalSource() {
    }

    public static boolean hasLocalLyric(MusicEntity entity) {
        return new File(MusicListType.LRC_DIR + entity.getId()).exists();
    }

    /** A song of the device, or a finished download. */
    public static boolean hasLocalFile(MusicEntity entity) {
        if (entity.getIsLocalMusic()) {
            return !TextUtils.isEmpty(entity.getUrl()) && new File(entity.getUrl()).exists();
        }
        return new File(MusicListType.DOWNLOAD_DIR + entity.getId()).exists();
    }

    /** The song names a lyric file on the network. */
    public static boolean hasRemoteFile(MusicEntity entity) {
        String lrc = entity.getLrc();
        return lrc != null && (lrc.startsWith("http://") || lrc.startsWith("https://"));
    }
}
