/*
 * Robolectric tests of the My Music tab at a fixed 360x640dp xhdpi screen. open() starts services
 * and shows page 1, and openEntry() taps an entry and follows the DetailsSonglistActivity it
 * starts. Local songs come from a stub media-store provider that answers with one song. Recent
 * plays and the collection are filled through the app's MusicRepository and the song action sheet.
 * One test reruns the local-song test with the server's mediaType switched to 1.
 */
package com.sydetra.ll.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.music.AccountManager;
import com.sydetra.music.MusicRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/** The My Music tab's local songs, recent plays and collection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyMusicListsTest {
    /**
     * Set by open(); openEntry taps views of this screen.
     */
    MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Reaches the repository through the application's component, which needs the application
     * object to be App.
     */
    static MusicRepository repository() {
        return ((App) AppHost.app()).getAppComponent().getMusicRepository();
    }

    /** Starts the app on the My Music tab. */
    void open() throws Exception {
        AppHost.startServices();
        main = AppHost.launch(MainActivity.class, new Intent());
        main.mPager.setCurrentItem(1, false);
    }

    /** Taps one of the tab's entries. */
    DetailsSonglistActivity openEntry(int id) throws Exception {
        main.localMusicFragment.getView().findViewById(id).performClick();
        AppHost.idle();
        return (DetailsSonglistActivity) AppHost.follow(main);
    }

    @Test
    public void localSongsComeFromTheMediaStoreAndPlay() throws Exception {
        // Copies the server's song0000002.wav into the files directory so the local song points at
        // a real file.
        File file = new File(AppHost.app().getFilesDir(), "home.wav");
        try (InputStream audio = new URL(AppHost.server.baseUrl() + "audio/song0000002.wav").openStream()) {
            Files.copy(audio, file.toPath());
        }
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // Registers Songs under the media-store authority, so any media-store query returns this
        // one row: _id 7, duration 95000.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Songs(Map.of("_id", 7L, "title", "Home Tape",
                "artist", "Me", "album", "Demos", "_data", file.getPath(), "duration", 95000L)));
        open();

        DetailsSonglistActivity local = openEntry(R.id.gb);
        MusicEntity song = local.musicAdapter.getItem(0);
        assertEquals("Home Tape", song.getTitle());
        // The 95000 duration is stored as 95, which is 95000 / 1000 seconds.
        assertEquals(95, song.getDuration());
        assertTrue(song.getIsLocalMusic());
        local.mRecView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle();
        // The current music's id is "7", the row's _id as a string.
        assertEquals("7", local.musicService.getCurrentMusic().getId());
        assertTrue(local.musicService.isPlaying());
    }

    @Test
    public void localSongUnderTheFloatingPlayerShowsItsLengthOnItsBar() throws Exception {
        // The server's mediaType is shared by every test. The finally block sets it back to 4 even
        // when the inner test fails, so later tests see 4 again.
        AppHost.server.mediaType = 1;
        // The app asked for its config as it was created; it asks again now that the server says 1.
        ((App) AppHost.app()).afterInit();
        try {
            localSongsComeFromTheMediaStoreAndPlay();
        } finally {
            AppHost.server.mediaType = 4;
        }
        // idleFor(1000) lets playback learn the length; the floating player's seek bar max then
        // equals the duration in milliseconds divided by 1000.
        AppHost.idleFor(1000);
        assertEquals("the song's length in seconds", main.musicService.getDuration() / 1000,
                AccountManager.getInstance().getMusicPlayer().playerUi.seekBar.getSeekBar().getMax());
    }

    @Test
    public void recentPlaysListEachPlayedSongOnce() throws Exception {
        open();
        // What the player records as a song starts.
        repository().bindEntity(AppHost.song("song0000001"));
        repository().bindEntity(AppHost.song("song0000002"));
        repository().bindEntity(AppHost.song("song0000001"));

        DetailsSonglistActivity recent = openEntry(R.id.gf);
        assertEquals(2, recent.musicAdapter.getData().size());
        assertEquals("Song song0000002", recent.musicAdapter.getItem(0).getTitle());
    }

    @Test
    public void songCollectedFromItsActionSheetShowsInMyCollection() throws Exception {
        open();
        repository().bindEntity(AppHost.song("song0000003"));
        DetailsSonglistActivity recent = openEntry(R.id.gf);
        // R.id.o5 in the row opens the action sheet; mCollGroup collects the song, and
        // idleFor(300) lets that finish before the collection is opened.
        recent.mRecView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.o5).performClick();
        AppHost.idle();
        recent.editPopup.mCollGroup.performClick();
        AppHost.idleFor(300);

        DetailsSonglistActivity collection = openEntry(R.id.g4);
        assertEquals("song0000003", collection.musicAdapter.getItem(0).getId());
    }

    /** The device's media store as Robolectric's content resolver holds it: one song, whatever is asked. */
    static class Songs extends ContentProvider {
        /**
         * The single row's values, keyed by column name.
         */
        final Map<String, Object> song;

        Songs(Map<String, Object> song) {
            this.song = song;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(song.get(column));
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
