package com.sydetra.music;

/**
 * Shared keys and values: preference keys of the credentials the music-source calls send, the
 * sources a song list comes from, and the play-URL template of a song id.
 */
public final class Constants {
    /** Every "-" is replaced by a song id. */
    public static final String SONG_URL_TEMPLATE = ApiClient.baseUrl() + "audio/-.wav";

    public static final String PLAY_TOKEN_KEY = "PLAY_TOKEN";
    public static final String PLAY_TOKEN_DEFAULT = "";
    public static final String PLAY_USER_KEY = "PLAY_USER";
    public static final String PLAY_USER_DEFAULT = "";
    public static final String API_TOKEN_KEY = "API_TOKEN";
    public static final String API_TOKEN_DEFAULT = "";
    public static final String API_USER_KEY = "API_USER";
    public static final String API_USER_DEFAULT = "";

    public static final String MV_USER_KEY = "MV_USER";
    public static final String MV_TOKEN_KEY = "MV_TOKEN";
    public static final String MV_SIGN_KEY = "MV_SIGN";
    public static final String MV_SIGN_VALUE_KEY = "MV_SIGN_VALUE";
    public static final String SONG_USER_KEY = "SONG_USER";
    public static final String SONG_TOKEN_KEY = "SONG_TOKEN";
    public static final String SONG_SIGN_KEY = "SONG_SIGN";
    public static final String SONG_SIGN_VALUE_KEY = "SONG_SIGN_VALUE";

    /** SongListEntity.resFrom: the app's own lists, a playlist, and the two remote sources. */
    public static final int RES_FROM_NORMAL = 0;
    public static final int RES_FROM_PLAYLIST = 1;
    public static final int RES_FROM_REMOTE_PRIMARY = 2;
    public static final int RES_FROM_REMOTE_SECONDARY = 3;

    /** The key of the artist entry that is not an artist (it opens no artist page). */
    public static final String SPECIAL_ID = "special";

    private Constants() {
    }
}
