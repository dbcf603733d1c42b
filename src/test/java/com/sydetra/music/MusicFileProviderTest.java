package com.sydetra.music;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sydetra.ll.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** Another app of the maker asks MusicFileProvider for the music database and the downloads, by its package. */
@RunWith(RobolectricTestRunner.class)
public class MusicFileProviderTest {
    static final String ASK = "content://com.free.music.player.musicfm.jp.music.fileProvider2/";
    static final String FILES = "content://com.free.music.player.musicfm.jp.music.fileProvider/";

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void answersTheDatabaseAndDownloadedFiles() throws Exception {
        // A new process has no FileProvider roots cached yet (they hold an earlier test's folders).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AppHost.startServices();
        ContentResolver resolver = AppHost.app().getContentResolver();
        assertEquals(FILES + "databases/music.db", resolver.getType(Uri.parse(ASK + "db_1/com.other.app")));
        assertEquals(FILES + "databases/music.db-journal", resolver.getType(Uri.parse(ASK + "db_4/com.other.app")));
        assertEquals(FILES + "download/s1", resolver.getType(Uri.parse(ASK + "s1/com.other.app")));
    }
}
