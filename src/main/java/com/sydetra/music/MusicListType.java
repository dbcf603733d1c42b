package com.sydetra.music;

/**
 * The built-in song lists (songs are MusicEntity rows whose songListId names their list; a user's
 * own lists use their SongListEntity row id, which is never negative) and the app's file folders.
 */
public final class MusicListType {
    public static final Long COLLECTION = -1L;
    public static final Long RECENT = -2L;
    public static final Long MY_COLLECTION = COLLECTION;
    public static final Long RECENT_PLAY = RECENT;

    /** Folders of downloaded songs and lyrics; a file is named by its song id. */
    public static final String DOWNLOAD_DIR = AccountManager.getInstance().getExternalFilesDir(null) + "/download/";
    public static final String LRC_DIR = AccountManager.getInstance().getExternalFilesDir(null) + "/lyric/";
    public static final String LYRIC = LRC_DIR;

    private MusicListType() {
    }
}
