/*
 * Checks the start-up update check. The server's config carries an upgrade value of 2, and the
 * test waits until AccountManager's config has loaded before launching MainActivity. It then reads
 * UpdatePopup's version label and taps its button, expecting the store page to open and the popup
 * to close. The upgrade entry is put before the class and removed after it, because the server is
 * held statically by AppHost and later classes would otherwise see it.
 */
package com.sydetra.ll.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.music.AccountManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The update check of the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateCheckTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
        AppHost.server.config.put("upgrade", 2);
    }

    @AfterClass
    public static void serverAsBefore() {
        AppHost.server.config.remove("upgrade");
    }

    @Test
    public void newerVersionInTheServersConfigShowsTheUpdatePopup() throws Exception {
        AppHost.startServices();
        // The server's config names version 2; the app (its manifest's versionCode) is version 1.
        AppHost.idleUntil(() -> AccountManager.getInstance().getConfig().getLatestVersionCode() != 0);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        UpdatePopup update = AppHost.popup(UpdatePopup.class);
        assertNotNull(update);
        assertEquals("1.0", update.mTvName.getText().toString());
        // Drops activities started so far, so getNextStartedActivity returns the one the button
        // click starts.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        update.getPopupView().findViewById(R.id.aay).performClick();
        AppHost.idle();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());
    }
}
