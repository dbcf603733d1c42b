/*
 * Runs on DataTestApp, so MusicRepository works against the database without the app's start-up.
 * It creates a song list, adds songs including a duplicate, and reads them back through a new
 * session. It then checks the list's name and cover, deletes all lists, and checks that both the
 * lists and their songs are gone. The server the app starts is stopped after each test.
 */
package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A song list with its songs survives a round trip through the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class LocalDataTest {
    private final DataTestApp app = (DataTestApp) RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        app.server.stop();
    }

    /**
     * Builds a bare entity with only id, title and pic. The pic URL is what the list's cover is
     * checked against.
     */
    private static MusicEntity song(String id, String title) {
        MusicEntity song = new MusicEntity();
        song.setId(id);
        song.setTitle(title);
        song.setPic("http://localhost/img/song/" + id + ".png");
        return song;
    }

    @Test
    public void songListWithSongsRoundTrip() {
        MusicRepository repo = app.presenter;
        SongListEntity list = repo.createSongList("Road trip");
        MusicEntity first = song("s1", "Morning Light");
        // The batch [s1, s2, s1] still returns true, but s1 is stored once, as the later size of 2
        // shows. A single re-add of s1 returns false.
        assertTrue(repo.addMusics(list, Arrays.asList(first, song("s2", "Silver Light"), first)));
        assertFalse("a song already in the list is not added again", repo.addMusic(list, first));

        app.daoSession = null;   // read back through a new session, not the old one's cache
        List<MusicEntity> stored = repo.fetchPlaylistById(list.get_id());
        assertEquals(2, stored.size());
        assertEquals("Morning Light", stored.get(0).getTitle());
        assertEquals("Silver Light", stored.get(1).getTitle());
        SongListEntity storedList = repo.getSongLists().get(0);
        assertEquals("Road trip", storedList.getName());
        // The list's cover is taken from its first song's pic.
        assertEquals(first.getPic(), storedList.getPic());

        // Deleting the lists must also remove their songs, so fetching by the old id returns an
        // empty list.
        repo.deleteSongLists(repo.getSongLists());
        assertTrue(repo.getSongLists().isEmpty());
        assertTrue(repo.fetchPlaylistById(list.get_id()).isEmpty());
    }
}
