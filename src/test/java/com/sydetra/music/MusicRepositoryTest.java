/*
 * Calls MusicRepository and RemoteMusicApi against the MusicServer that DataTestApp starts,
 * blocking on each Observable's first item. It checks counts, titles and fields of the parsed
 * beans for home data, config, song pages, search, song lists, play URLs, lyrics and feedback. The
 * server is stopped after each test.
 */
package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Each kind of server call returns parsed beans from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class MusicRepositoryTest {
    private final DataTestApp app = (DataTestApp) RuntimeEnvironment.getApplication();
    /**
     * The field is read as the test object is built, so it relies on the app's initComponent
     * having already set presenter.
     */
    private final MusicRepository repo = app.presenter;

    @After
    public void stopServer() {
        app.server.stop();
    }

    /**
     * Blocks for the first Result and fails, with the server's message, unless its code is 200; it
     * then returns the data. Calls expected to fail are read directly instead.
     */
    private static <T> T data(Observable<Result<T>> call) {
        Result<T> result = call.blockingFirst();
        assertEquals(result.getMsg(), 200, result.getCode());
        return result.getData();
    }

    /**
     * Collects the songs' authors when authors is true, otherwise their titles, in list order.
     */
    private static List<String> field(List<MusicEntity> songs, boolean authors) {
        List<String> values = new ArrayList<>();
        for (MusicEntity song : songs) {
            values.add(authors ? song.getAuthor() : song.getTitle());
        }
        return values;
    }

    @Test
    public void homeConfigAndSession() {
        HomeData home = data(repo.fetchUserProfile());
        assertEquals("Hot songs", home.getRecommendTitles().getHotSong());
        assertEquals(6, home.getHotSongs().size());
        assertEquals("101", home.getBoards().get(0).getId());
        AppConfig config = data(repo.uploadDeviceInfo("en", "US", "device-1", "Pixel", "15", 1080, 1920, 420,
                new NetworkInfo("310", "us"), new DeviceState(false, true)));
        assertEquals(4, config.getPlayMode());
        assertEquals("KR", config.getCountries());
        assertTrue(data(repo.fetchAksToken("session", "test", "app")).startsWith("tk-"));
    }

    @Test
    public void songPagesByTypeChartAlbumGenreAndArtist() {
        assertEquals(30, data(repo.fetchHotSongs(1)).size());
        // Page 1 holds 30 songs and page 2 the remaining 6, so the hot list holds 36 in all.
        assertEquals("a short last page", 6, data(repo.fetchHotSongs(2)).size());
        // Song lists of type 1 must carry the same titles, in the same order, as the first hot
        // page.
        assertEquals(field(data(repo.fetchHotSongs(1)), false), field(data(repo.fetchSongListsByType(1)), false));
        assertEquals(9, data(repo.fetchChartSongs(1)).size());
        assertEquals(24, data(repo.fetchSongsByIndex(1)).size());
        for (MusicEntity song : data(repo.fetchAlbumSongs(2))) {
            assertEquals("Volume 2", song.getAlbum());
        }
        assertTrue(List.of("The Tin Rivers", "Static Bloom").containsAll(field(data(repo.fetchSongsInCategory("g2", 1)), true)));
        // The HashSet drops duplicates, so the result equals a one-name list only when every song
        // on the page is by Mira Sol.
        assertEquals(List.of("Mira Sol"), new ArrayList<>(new HashSet<>(field(data(repo.fetchSongsInCategory("a3", 1)), true))));
    }

    @Test
    public void searchesAndHotKeywords() {
        assertEquals(List.of("Morning Rain", "Silver Rain", "Paper Rain", "Quiet Rain", "Electric Rain", "Golden Rain"),
                field(data(repo.fetchSearchResults("rain", 0, 1)), false));
        // Every result of the l7 search with the second argument set to 1 has is_mv 1.
        for (MusicEntity song : data(repo.fetchSearchResults("l7", 1, 1))) {
            assertEquals(1, song.getIs_mv());
        }
        assertTrue(data(repo.getHotSearch()).contains("rain"));
        assertEquals(List.of("Nova Lane"), new ArrayList<>(new HashSet<>(field(data(repo.fetchSongsByKeyword("nova")), true))));
        SearchResult result = repo.search("pop", "en-US", "US", "", "").blockingFirst();
        assertEquals("Songs", result.getItems().get(0).getPageInfo().getTitle());
        assertEquals("YT_PAGE_TYPE_PLAYLIST", result.getItems().get(1).getItems().get(0).getType());
    }

    @Test
    public void songListsBoardsArtistsAndStickers() {
        List<SongListEntity> lists = data(repo.fetchSongListPage(1));
        assertEquals(7, lists.size());
        assertEquals(8, data(repo.getMusicList(lists.get(0).getId())).size());
        assertEquals("Best of Electronic", data(repo.fetchFavoriteSongLists(0)).get(0).getName());
        assertEquals(3, data(repo.fetchAlbumList(1)).size());
        assertEquals(10, data(repo.fetchRecommendedSingers(1)).size());
        assertEquals(10, data(repo.fetchArtistNames(1)).size());
        assertTrue(data(repo.fetchGenreNames()).contains("Jazz"));
        assertEquals(1, data(repo.fetchRankingEntries(0, "")).get(0).getRank());
        assertEquals(8, data(repo.fetchPlaylistItems(1)).get(0).getCount());
        assertEquals(4, data(repo.fetchHomeCategories()).get(0).getItems().size());
    }

    @Test
    public void playUrlsTracksLyricsAndRemotePages() throws IOException {
        String url = repo.getPlayUrl("song0000003", "", "en-US", "US", "", "").blockingFirst().getData().get(0);
        // The play URL is fetched with a plain OkHttpClient, and its first four bytes must read
        // RIFF.
        byte[] audio = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals("RIFF", new String(audio, 0, 4));
        assertTrue("a free song has no trial clip", repo.getTrialUrl("song0000001", "", "", "", "", "", "", "").blockingFirst().getData().isEmpty());
        assertEquals("Paper Light", repo.getTrack("", "song0000003", "", "", "", "").blockingFirst().getData().getTitle());
        LyricInfo hit = repo.searchLyric("Paper Light Mira Sol").blockingFirst();
        assertTrue(repo.fetchLyric(hit.getId()).blockingFirst().getLyric().contains("Paper Light"));
        SongInfo info = repo.fetchSongInfo("Paper Light Mira Sol").blockingFirst();
        assertEquals(3, repo.fetchUrl(info.getId()).blockingFirst().getLyric().split("\n").length);
        // A null page token asks for the first page, which returns the token "5". Passing that
        // token asks for the next page, which holds 3 items and returns an empty token, ending the
        // paging.
        SongPage first = RemoteMusicApi.fetchSongs("l1", null, "user", "token", "", "").blockingFirst();
        assertEquals("5", first.getPageInfo());
        SongPage last = RemoteMusicApi.fetchSongs("l1", first.getPageInfo(), "user", "token", "", "").blockingFirst();
        assertEquals(3, last.getItems().size());
        assertEquals("", last.getPageInfo());
    }

    @Test
    public void feedbackNeedsContentAndContact() {
        assertEquals("fb-1", data(repo.fetchSignedToken("Nice app", "me@example.com")));
        // An empty content string gets code 400. The result is read without data(), because data()
        // fails on any code other than 200.
        assertEquals(400, repo.fetchSignedToken("", "me@example.com").blockingFirst().getCode());
    }
}
