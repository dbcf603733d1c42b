/*
 * Robolectric test of EditPopup hosted by a ThemeActivity. The popup is wired so that its
 * presenter holds it as its view. While the popup is shown it counts in AccountManager's popup
 * count, and tapping its favourite row stores the song and closes it. The steps must run in this
 * order: show, favourite, dismiss, a later onResume that must not raise the count again, then
 * destroying the host, which must clear the popup's presenter.
 */
package com.sydetra.ll.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.ThemeActivity;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.music.AccountManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BasePopupTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void popupShowsAndDismissesThroughItsBaseWithItsPresenterAttached() throws Exception {
        AppHost.startServices();
        ActivityController<ThemeActivity> host = Robolectric.buildActivity(ThemeActivity.class, new Intent()).setup();
        EditPopup popup = new EditPopup(host.get());
        // assertSame checks that the presenter holds this very popup object, not an equal one.
        assertSame(popup, popup.presenter.view);

        MusicEntity song = new MusicEntity();
        song.setId("s1");
        song.setAuthor("Nova Lane");
        popup.showMusic(song, 0, null);
        // Running the main looper lets any work posted by showMusic finish before isShowing is
        // read.
        AppHost.idle();
        assertTrue(popup.isShowing());
        // The one shown popup raises the shared count from 0 to 1.
        assertEquals(1, AccountManager.getInstance().getPopupCount());

        // the presenter stores the favourite and tells the popup, which closes
        popup.getContentView().findViewById(R.id.pt).performClick();
        // idleFor moves the clock on by 1000 ms, so work scheduled by the favourite click has time
        // to run before the checks.
        AppHost.idleFor(1000);
        assertTrue(AccountManager.getInstance().isFavorite(song));
        // Once the song is stored, the favourite label switches to the cancel-collection string.
        assertEquals(host.get().getString(R.string.quxiao_collection), popup.mTvColl.getText().toString());
        assertFalse(popup.isShowing());
        assertEquals(0, AccountManager.getInstance().getPopupCount());
        popup.onResume();
        assertEquals("a resume after the dismissal keeps the count", 0, AccountManager.getInstance().getPopupCount());

        // Taking the host through pause, stop and destroy detaches the presenter, so the popup's
        // presenter field becomes null.
        host.pause().stop().destroy();
        assertNull(popup.presenter);
    }
}
