package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sydetra.ll.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.Map;

/** Another app of the maker (signed with the same key) asks MusicFileProvider for the music database and the downloads, by its package. */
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
        signed(AppHost.app().getPackageName(), "5d");
        signed("com.other.app", "5d");
        signed("com.stranger.app", "7e");
        ContentResolver resolver = AppHost.app().getContentResolver();
        assertEquals(FILES + "databases/music.db", resolver.getType(Uri.parse(ASK + "db_1/com.other.app")));
        assertEquals(FILES + "databases/music.db-journal", resolver.getType(Uri.parse(ASK + "db_4/com.other.app")));
        assertEquals(FILES + "download/s1", resolver.getType(Uri.parse(ASK + "s1/com.other.app")));
        assertNull("an app of another maker gets no file", resolver.getType(Uri.parse(ASK + "db_1/com.stranger.app")));
    }

    /** Installs the app (or signs this one) with the key, as a phone's apps are signed. */
    public static void signed(String packageName, String key) {
        ShadowPackageManager manager = shadowOf(AppHost.app().getPackageManager());
        PackageInfo info = manager.getInternalMutablePackageInfo(packageName);
        if (info == null) {
            info = new PackageInfo();
            info.packageName = packageName;
            manager.installPackage(info);
            info = manager.getInternalMutablePackageInfo(packageName);
        }
        info.signatures = new Signature[]{new Signature(key)};
    }
}
