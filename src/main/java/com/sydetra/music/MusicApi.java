/*
 * Declares the HTTP endpoints the app calls, each path relative to the base URL of the Retrofit
 * instance that builds this interface. Every method returns a MusicObservable, which
 * MusicCallAdapterFactory produces, so a request is sent only when the observable is subscribed,
 * runs on the subscribing thread, and an HTTP error arrives through onError. Most catalogue
 * endpoints take all their parameters as one @QueryMap, so callers must supply the keys each
 * endpoint expects. The playback, lyric and remote-song endpoints instead name each parameter in
 * the signature.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's server API (Retrofit). Catalogue calls answer a Result envelope; the music-source
 * calls (search, play URLs, tracks, lyrics, remote song lists) answer their bean itself.
 */
public interface MusicApi {
    @GET("sticker/groups")
    MusicObservable<Result<List<StickerGroup>>> getHomeCategories(@QueryMap Map<String, String> params);

    @GET("music/type")
    MusicObservable<Result<List<MusicEntity>>> getSongListsByType(@QueryMap Map<String, String> params);

    @GET("chart/songs")
    MusicObservable<Result<List<MusicEntity>>> getChartSongs(@QueryMap Map<String, String> params);

    @GET("music/search")
    MusicObservable<Result<List<MusicEntity>>> searchSongs(@QueryMap Map<String, String> params);

    @GET("songlist/page")
    MusicObservable<Result<List<SongListEntity>>> getSongListPage(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST: the map's entries go in the request body rather than the URL, and the
     * envelope's payload is parsed as a plain string.
     */
    @FormUrlEncoded
    @POST("feedback")
    MusicObservable<Result<String>> getSignedToken(@FieldMap Map<String, String> params);

    @GET("artist/names")
    MusicObservable<Result<List<String>>> getArtistNames(@QueryMap Map<String, String> params);

    /**
     * Sends locale, device id, model, OS version, screen size and dpi, plus the aks value, as form
     * fields. The int fields travel as their decimal text, and the reply's payload is parsed into
     * AppConfig.
     */
    @FormUrlEncoded
    @POST("device/info")
    MusicObservable<Result<AppConfig>> uploadDeviceInfo(@Field("language") String language, @Field("country") String country,
                                                        @Field("or_code") String deviceId, @Field("model") String deviceModel,
                                                        @Field("os") String osVersion, @Field("width") int screenWidth,
                                                        @Field("height") int screenHeight, @Field("dpi") int densityDpi,
                                                        @Field("aks") String aks);

    @GET("album/songs")
    MusicObservable<Result<List<MusicEntity>>> getAlbumSongs(@QueryMap Map<String, String> params);

    @GET("ranking")
    MusicObservable<Result<List<RankingEntry>>> getRankingEntries(@QueryMap Map<String, String> params);

    @GET("playlist/items")
    MusicObservable<Result<List<PokeItem>>> getPlaylistItems(@QueryMap Map<String, String> params);

    @GET("home")
    MusicObservable<Result<HomeData>> getUserProfile(@QueryMap Map<String, String> params);

    /**
     * The payload is a list of ListResult sections, each holding PopleItem entries; the converter
     * takes this full generic type from the signature to parse the nested lists.
     */
    @GET("artist/sections")
    MusicObservable<Result<List<ListResult<PopleItem>>>> getArtistSections(@QueryMap Map<String, String> params);

    @GET("artist/recommend")
    MusicObservable<Result<List<PopleItem>>> getRecommendedSingers(@QueryMap Map<String, String> params);

    @GET("music/keyword")
    MusicObservable<Result<List<MusicEntity>>> searchSongsByKeyword(@QueryMap Map<String, String> params);

    @GET("token")
    MusicObservable<Result<String>> getAksToken(@QueryMap Map<String, String> params);

    @GET("songlist/favorite")
    MusicObservable<Result<List<SongListEntity>>> getFavoriteSongLists(@QueryMap Map<String, String> params);

    @GET("board/list")
    MusicObservable<Result<List<BoardInfo>>> getAlbumList(@QueryMap Map<String, String> params);

    @GET("music/hot")
    MusicObservable<Result<List<MusicEntity>>> getHotSongs(@QueryMap Map<String, String> params);

    @GET("genre/names")
    MusicObservable<Result<List<String>>> getGenreNames(@QueryMap Map<String, String> params);

    @GET("genre/songs")
    MusicObservable<Result<List<MusicEntity>>> getSongsInCategory(@QueryMap Map<String, String> params);

    @GET("music/recommend")
    MusicObservable<Result<List<MusicEntity>>> getRecommendSongs(@QueryMap Map<String, String> params);

    @GET("search/hot")
    MusicObservable<Result<List<String>>> getHotSearch(@QueryMap Map<String, String> params);

    /**
     * The list id is a named query parameter sent beside the map's entries; a null listId leaves
     * the id parameter out of the URL.
     */
    @GET("songlist/songs")
    MusicObservable<Result<List<MusicEntity>>> getMusicList(@Query("id") String listId, @QueryMap Map<String, String> params);

    /**
     * Five named query parameters; Retrofit drops any of them passed as null rather than sending
     * an empty value.
     */
    @GET("search")
    MusicObservable<SearchResult> search(@Query("keyword") String keyword, @Query("client") String client, @Query("country") String country,
                                         @Query("token") String token, @Query("user") String user);

    /**
     * Same path as getSongUrl, but this variant sends hash, client and account parameters instead
     * of a source number; both replies parse into ErrorEvent.
     */
    @GET("play/url")
    MusicObservable<ErrorEvent> getPlayUrl(@Query("id") String albumAudioId, @Query("hash") String hash, @Query("client") String client,
                                           @Query("country") String country, @Query("token") String token, @Query("user") String user);

    /** The play address of a song as one source finds it (SongUrlPresenter.SOURCE_*). */
    @GET("play/url")
    MusicObservable<ErrorEvent> getSongUrl(@Query("id") String id, @Query("source") int source);

    /**
     * Needs the album id, file hash and hash in addition to the audio id, and its reply is parsed
     * as ErrorEvent like the play/url calls.
     */
    @GET("play/trial")
    MusicObservable<ErrorEvent> getTrialUrl(@Query("id") String albumAudioId, @Query("album") String albumId, @Query("file") String fileHash,
                                            @Query("hash") String hash, @Query("client") String client, @Query("country") String country,
                                            @Query("token") String token, @Query("user") String user);

    @GET("play/album")
    MusicObservable<LoadErrorEvent> getAlbumTrack(@Query("album") String albumId, @Query("id") String fileId, @Query("file") String fileHash,
                                                  @Query("hash") String hash, @Query("client") String client, @Query("country") String country,
                                                  @Query("token") String token, @Query("user") String user);

    /**
     * Like getAlbumTrack this parses into LoadErrorEvent, but it takes no album id and no separate
     * hash.
     */
    @GET("play/track")
    MusicObservable<LoadErrorEvent> getTrack(@Query("file") String fileHash, @Query("id") String encodeAlbumAudioId, @Query("client") String client,
                                             @Query("country") String country, @Query("token") String token, @Query("user") String user);

    /**
     * searchLyric finds lyrics by keyword and fetchLyric by id; both replies parse into LyricInfo.
     */
    @GET("lyric/search")
    MusicObservable<LyricInfo> searchLyric(@Query("keyword") String keyword);

    @GET("lyric/get")
    MusicObservable<LyricInfo> fetchLyric(@Query("id") String id);

    /**
     * fetchSongInfo and fetchSongLyric form the same keyword and id pair, parsing into SongInfo
     * instead.
     */
    @GET("song/info")
    MusicObservable<SongInfo> fetchSongInfo(@Query("keyword") String keyword);

    @GET("song/lyric")
    MusicObservable<SongInfo> fetchSongLyric(@Query("id") String id);

    /**
     * The continuation value asks for the next page of songs; the credentials map is added as
     * further query parameters beside id and continuation.
     */
    @GET("remote/songs")
    MusicObservable<SongPage> getRemoteSongs(@Query("id") String key, @Query("continuation") String continuation,
                                             @QueryMap Map<String, String> credentials);

    /**
     * Same parameters and SongPage reply as getRemoteSongs, taken from remote/mv instead.
     */
    @GET("remote/mv")
    MusicObservable<SongPage> getRemoteMvSongs(@Query("id") String key, @Query("continuation") String continuation,
                                               @QueryMap Map<String, String> credentials);
}
