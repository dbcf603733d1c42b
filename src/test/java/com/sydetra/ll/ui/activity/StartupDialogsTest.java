/*
 * Robolectric tests of the dialogs and popups MainActivity shows at start. Each test swaps in its
 * own config as JSON, launches the screen and checks which dialog or popup appears. Dialogs are
 * read through ShadowDialog's latest dialog. Popups are read from the static RxPopup.SHOWING set,
 * filtered by activity, so one test can launch the screen several times and still tell the popups
 * of each launch apart. Store and sync outcomes are checked through the application's next started
 * activity and the local database.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.free.music.player.musicfm.jp.music.R;
import com.google.gson.Gson;
import com.library.musicplay.RxPopup;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.popup.GoopPopup;
import com.sydetra.ll.ui.popup.UpdatePopup;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AppConfig;
import com.sydetra.music.MusicFileProviderTest;
import com.sydetra.music.PermissionRequest;
import com.sydetra.music.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The dialogs the main screen shows at start, each when its condition holds. */
@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {
    /**
     * The storage permission as its manifest string, used both to check the launch's request and
     * to grant or deny it.
     */
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs before each test, so each test starts its services afresh and waits for the server's
     * config before replacing it.
     */
    @Before
    public void services() throws Exception {
        // FileProvider keeps the folders of the first test's app; a phone's app has only one set
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection with setAccessible is the only way to
        // reach it, and get(null) reads it because it belongs to the class rather than an
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AppHost.startServices();
        // the server's own config has come: the tests' config replaces it
        AppHost.idleUntil(() -> AccountManager.getInstance().getConfig().getPackageName() != null);
    }

    /**
     * Gson parses leniently, so the tests' single-quoted JSON is accepted. The new object replaces
     * the whole config, so each call starts over rather than merging with the keys of an earlier
     * call.
     */
    private static void config(String json) {
        AccountManager.getInstance().config = new Gson().fromJson(json, AppConfig.class);
    }

    /**
     * Each call launches a new MainActivity instance with an empty intent, which is why shown()
     * and the asserts compare popups by activity.
     */
    private static MainActivity start() {
        return AppHost.launch(MainActivity.class, new Intent());
    }

    /** The popup of that type the screen shows, or null. */
    private static <T extends RxPopup> T shown(MainActivity main, Class<T> type) {
        // Returns the first popup in SHOWING that belongs to this screen and is of the type or a
        // subclass of it. It returns null when none matches, which the assertNull checks rely on.
        for (RxPopup popup : RxPopup.SHOWING) {
            if (popup.getActivity() == main && type.isInstance(popup)) {
                return type.cast(popup);
            }
        }
        return null;
    }

    /** The dialog shown last, and its message. */
    private static AlertDialog dialog(String message) {
        // The cast assumes the latest dialog is an AlertDialog; a dialog of another class would
        // fail here with a ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the framework id of the AlertDialog's message view, so its text
        // tells the forced-update dialog from the notice.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void forcedUpdateComesBeforeTheNoticeAndTheNoticeBeforeTheUpdatePopup() {
        // With both mandatory_up and prompt_type set, only the forced-update dialog shows: the
        // notice and the update popup both wait behind it.
        config("{'mandatory_up':1,'mandatory_content':'Must update','prompt_type':1,'prompt_content':'Notice','upgrade':5}");
        MainActivity main = start();
        AlertDialog forced = dialog("Must update");
        assertNull(shown(main, UpdatePopup.class));
        // The positive button opens the store but the dialog stays up, so a forced update cannot
        // be dismissed.
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(forced.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getDataString());

        // The second launch drops the mandatory keys. The notice now shows and the update popup
        // still does not, so the notice in turn comes before the update popup.
        config("{'prompt_type':1,'prompt_content':'Notice','upgrade':5}");
        MainActivity again = start();
        dialog("Notice");
        assertNull(shown(again, UpdatePopup.class));
    }

    @Test
    public void newerVersionShowsTheUpdatePopupWhoseButtonOpensTheStore() {
        // upgrade 5 with client_version 1.0 makes the popup show "1.0" in its name field and store
        // the number 5 under UPGRADE_MAIN.
        config("{'upgrade':5,'client_version':'1.0'}");
        MainActivity main = start();
        UpdatePopup update = shown(main, UpdatePopup.class);
        assertEquals("1.0", update.mTvName.getText().toString());
        assertEquals(5, SpUtils.getInt(main, "UPGRADE_MAIN", 0));

        // idle lets the click's work run before the popup is checked as closed and the store
        // intent is read.
        update.getContentView().findViewById(R.id.aay).performClick();
        AppHost.idle();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingPopupShowsOnTheSecondLaunchUntilRated() {
        config("{'upgrade':1}");
        // Each start() counts as one more launch: the first shows no rating popup and the second
        // does.
        assertNull(shown(start(), GoopPopup.class));
        assertNotNull(shown(start(), GoopPopup.class));

        // With RATINGMAIN_ 1 and RATINGGO true stored, the next launch shows no rating popup.
        SpUtils.put(AppHost.app(), "RATINGMAIN_", 1);
        SpUtils.put(AppHost.app(), "RATINGGO", true);
        assertNull(shown(start(), GoopPopup.class));
    }

    @Test
    public void deniedStorageIsExplainedFromPromptLevelThree() {
        config("{'upgrade':1,'management':3,'prompt_content':'Songs are saved on the device'}");
        MainActivity main = start();
        // The launch's first permission request is for storage, before any explanation is shown.
        assertEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The denial goes straight to the request fragment, found by its tag, with request code
        // 42. This stands in for the user's answer, after which prompt_content appears as the
        // dialog's message.
        PermissionRequest.RequestFragment request = (PermissionRequest.RequestFragment)
                main.getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        request.onRequestPermissionsResult(42, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog("Songs are saved on the device");
    }

    @Test
    public void grantedStorageSyncsTheOtherAppsSongListsOnTheFirstLaunchOnly() {
        // Permission is granted before launch so the sync path runs. One list and one song are
        // inserted first, so the counts of 2 afterwards show that the sync added one of each.
        shadowOf(AppHost.app()).grantPermissions(STORAGE);
        SongListEntity list = new SongListEntity();
        list.setName("Road trip");
        AccountManager.getInstance().getDaoSession().getSongListEntityDao().insert(list);
        MusicEntity song = new MusicEntity();
        song.setId("s1");
        song.setSongListId(list.get_id());
        AccountManager.getInstance().getDaoSession().getMusicEntityDao().insert(song);
        // sync_url points at the app's own fileProvider2 authority, so the app reads the lists
        // from itself.
        config("{'upgrade':1,'sync_url':'content://" + AppHost.app().getPackageName() + ".fileProvider2'}");
        // The provider hands its files only to an app signed with its own key.
        MusicFileProviderTest.signed(AppHost.app().getPackageName(), "5d");

        MainActivity main = start();
        // syncPopup is created during the first launch, and the counts are read only after it
        // hides.
        assertNotNull(main.syncPopup);
        AppHost.idleUntil(() -> !main.syncPopup.isShowing());
        assertEquals(2, AccountManager.getInstance().getDaoSession().getSongListEntityDao().count());
        assertEquals(2, AccountManager.getInstance().getDaoSession().getMusicEntityDao().count());

        // A second launch leaves syncPopup null, so the sync runs on the first launch only.
        assertNull(start().syncPopup);
    }
}
