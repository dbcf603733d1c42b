/*
 * Builds request parameters for each call with ApiParams helpers and hands them to the MusicApi
 * client, returning the client's observable unchanged. Most methods choose one parameter shape:
 * category only, a type id, a page with a fixed size, search fields or token fields. The calls
 * from search through getTrack skip ApiParams and forward the caller's strings as separate client
 * arguments. fetchAksToken also passes its parameters through Signer before sending. The only
 * state is the client set in the constructor.
 */
package com.sydetra.music;

import com.google.gson.JsonObject;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MusicRepository extends BaseRepository {

    /**
     * Every method reads this field when called; it is public and not final, so whatever client is
     * set at call time is the one used.
     */
    public MusicApi apiClient;

    /**
     * context and view go to BaseRepository; only the client is kept here.
     */
    public MusicRepository(AppContext context, MusicApi apiClient, AppView view) {
        super(context, view);
        this.apiClient = apiClient;
    }

    public MusicObservable<Result<List<StickerGroup>>> fetchHomeCategories() {
        return apiClient.getHomeCategories(ApiParams.categoryParams());
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchSongListsByType(int type) {
        return apiClient.getSongListsByType(ApiParams.typeParams(type));
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchChartSongs(int chartType) {
        return apiClient.getChartSongs(ApiParams.typeParams(chartType));
    }

    /**
     * searchParams takes type, then keyword, then page, which differs from this method's own
     * argument order, so keep the reordering when editing.
     */
    public MusicObservable<Result<List<MusicEntity>>> fetchSearchResults(String keyword, int type, int page) {
        return apiClient.searchSongs(ApiParams.searchParams(type, keyword, page));
    }

    public MusicObservable<Result<List<SongListEntity>>> fetchSongListPage(int page) {
        // Page size is fixed at 100 here, as in fetchArtistNames and fetchPlaylistItems;
        // fetchSongsByIndex uses 30.
        return apiClient.getSongListPage(ApiParams.pagedParams(page, 100));
    }

    public MusicObservable<Result<String>> fetchSignedToken(String signature, String timestamp) {
        return apiClient.getSignedToken(ApiParams.tokenParams(signature, timestamp));
    }

    public MusicObservable<Result<List<String>>> fetchArtistNames(int page) {
        return apiClient.getArtistNames(ApiParams.pagedParams(page, 100));
    }

    /**
     * Overrides a BaseRepository method; netInfo must not be null, since its getters are called
     * before any request is made, and a null netInfo throws NullPointerException there.
     */
    @Override
    public MusicObservable<Result<AppConfig>> uploadDeviceInfo(String language, String country, String deviceId, String deviceModel, String osVersion, int screenWidth, int screenHeight, int densityDpi, NetworkInfo netInfo, DeviceState state) {
        JsonObject signer = new JsonObject();
        signer.addProperty("language", language);
        signer.addProperty("country", country);
        signer.addProperty("or_code", deviceId);
        signer.addProperty("netmcc", netInfo.getNetmcc());
        signer.addProperty("netiso", netInfo.getNetiso());
        signer.addProperty("aks", ApiParams.aksValue(screenHeight, netInfo, state));

        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), signer.toString());

        // Device fields go to the client as separate arguments, with the aks value derived by
        // ApiParams.aksValue from screenHeight, netInfo and state.
        return apiClient.uploadDeviceInfo(language, country, deviceId, deviceModel, osVersion, screenWidth, screenHeight, densityDpi, ApiParams.aksValue(screenHeight, netInfo, state));
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchAlbumSongs(int albumId) {
        return apiClient.getAlbumSongs(ApiParams.typeParams(albumId));
    }

    public MusicObservable<Result<List<RankingEntry>>> fetchRankingEntries(int rankType, String date) {
        // The map returned by typeParams gets an extra "date" entry, so this call relies on that
        // map accepting put.
        Map<String, String> params = ApiParams.typeParams(rankType);
        params.put("date", date);
        return apiClient.getRankingEntries(params);
    }

    public MusicObservable<Result<List<PokeItem>>> fetchPlaylistItems(int page) {
        return apiClient.getPlaylistItems(ApiParams.pagedParams(page, 100));
    }

    public MusicObservable<Result<HomeData>> fetchUserProfile() {
        return apiClient.getUserProfile(ApiParams.categoryParams());
    }

    public MusicObservable<Result<List<PopleItem>>> fetchRecommendedSingers(int dimension) {
        return apiClient.getRecommendedSingers(ApiParams.typeParams(dimension));
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchSongsByKeyword(String keyword) {
        return apiClient.searchSongsByKeyword(ApiParams.keywordParams(keyword));
    }

    @Override
    public MusicObservable<Result<String>> fetchAksToken(String type, String channel, String source) {
        // The type, channel and source parameters are handed to Signer.INSTANCE.wrap under the
        // label "aks", and its result, not the plain map, is what reaches the client.
        return apiClient.getAksToken(Signer.INSTANCE.wrap("aks", ApiParams.akParams(type, channel, source)));
    }

    public MusicObservable<Result<List<SongListEntity>>> fetchFavoriteSongLists(int sortMode) {
        return apiClient.getFavoriteSongLists(ApiParams.typeParams(sortMode));
    }

    public MusicObservable<Result<List<BoardInfo>>> fetchAlbumList(int page) {
        // The page number is sent through typeParams, the same helper used for type ids, not
        // through pagedParams.
        return apiClient.getAlbumList(ApiParams.typeParams(page));
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchHotSongs(int page) {
        return apiClient.getHotSongs(ApiParams.typeParams(page));
    }

    public MusicObservable<Result<List<String>>> fetchGenreNames() {
        return apiClient.getGenreNames(ApiParams.categoryParams());
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchSongsInCategory(String categoryId, int page) {
        return apiClient.getSongsInCategory(ApiParams.categoryPageParams(page, categoryId));
    }

    public MusicObservable<Result<List<MusicEntity>>> fetchSongsByIndex(int page) {
        // Page size here is 30, not the 100 used by the other paged calls.
        return apiClient.getRecommendSongs(ApiParams.pagedParams(page, 30));
    }

    public MusicObservable<Result<List<String>>> getHotSearch() {
        return apiClient.getHotSearch(ApiParams.categoryParams());
    }

    public MusicObservable<Result<List<MusicEntity>>> getMusicList(String listId) {
        // listId is its own client argument, sent alongside the category params.
        return apiClient.getMusicList(listId, ApiParams.categoryParams());
    }

    public MusicObservable<SearchResult> search(String keyword, String client, String country, String token, String user) {
        // Arguments pass through unchanged; no ApiParams map is built for this call or the three
        // track and URL calls below.
        return apiClient.search(keyword, client, country, token, user);
    }

    public MusicObservable<ErrorEvent> getPlayUrl(String albumAudioId, String hash, String client, String country, String token, String user) {
        return apiClient.getPlayUrl(albumAudioId, hash, client, country, token, user);
    }

    public MusicObservable<ErrorEvent> getTrialUrl(String albumAudioId, String albumId, String fileHash, String hash, String client, String country, String token, String user) {
        return apiClient.getTrialUrl(albumAudioId, albumId, fileHash, hash, client, country, token, user);
    }

    public MusicObservable<LoadErrorEvent> getAlbumTrack(String albumId, String fileId, String fileHash, String hash, String client, String country, String token, String user) {
        return apiClient.getAlbumTrack(albumId, fileId, fileHash, hash, client, country, token, user);
    }

    public MusicObservable<LoadErrorEvent> getTrack(String fileHash, String encodeAlbumAudioId, String client, String country, String token, String user) {
        return apiClient.getTrack(fileHash, encodeAlbumAudioId, client, country, token, user);
    }

    /** The lyric whose song best matches "title artist"; its text comes from fetchLyric. */
    public MusicObservable<LyricInfo> searchLyric(String query) {
        return apiClient.searchLyric(query);
    }

    /**
     * Takes an id as returned by searchLyric.
     */
    public MusicObservable<LyricInfo> fetchLyric(String id) {
        return apiClient.fetchLyric(id);
    }

    /** The song that best matches "title artist"; its lyric comes from fetchUrl. */
    public MusicObservable<SongInfo> fetchSongInfo(String query) {
        return apiClient.fetchSongInfo(query);
    }

    /**
     * The client method called is fetchSongLyric, with an id as returned by fetchSongInfo.
     */
    public MusicObservable<SongInfo> fetchUrl(String id) {
        return apiClient.fetchSongLyric(id);
    }
}
