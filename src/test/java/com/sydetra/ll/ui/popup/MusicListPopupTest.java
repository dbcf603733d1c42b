/*
 * Drives the full-screen player's queue sheet against a four-song queue that PlayHost starts. The
 * test opens the sheet, taps a row, removes a row and drags a row by its handle. After each step
 * it checks the service's playlist, and the sheet's count label or adapter data where relevant.
 * Each UI action is followed by an AppHost idle call, so posted work runs before the asserts read
 * state.
 */
package com.sydetra.ll.ui.popup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.music.IMusicService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The queue sheet of the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class MusicListPopupTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Joins the songs' ids with single spaces, so a queue of s1, s2, s3 gives "s1 s2 s3". The trim
     * drops the trailing space, and an empty queue gives an empty string.
     */
    static String ids(java.util.List<MusicEntity> queue) {
        StringBuilder ids = new StringBuilder();
        for (MusicEntity song : queue) {
            ids.append(song.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void queueSheetListsPlaysRemovesAndReorders() throws Exception {
        IMusicService service = PlayHost.play(4);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        player.findViewById(R.id.ok).performClick();
        AppHost.idle();
        MusicListPopup sheet = player.musicListPopup;
        RecyclerView rows = sheet.mRvList;
        assertEquals(4, rows.getChildCount());
        assertEquals("(4)", sheet.mTvNum.getText().toString());

        // The third row (index 2) holds s3, so tapping it makes s3 the service's current song.
        rows.getChildAt(2).performClick();
        AppHost.idle();
        assertEquals("s3", service.getCurrentMusic().getId());

        // A click on the o5 view of the fourth row removes s4, as the asserts show. The sheet's
        // count label follows, from (4) to (3).
        rows.getChildAt(3).findViewById(R.id.o5).performClick();
        AppHost.idleFor(50);
        assertEquals("s1 s2 s3", ids(service.getPlaylist()));
        assertEquals("(3)", sheet.mTvNum.getText().toString());

        // The first row dragged by its handle below the third.
        View first = rows.getChildAt(0);
        View handle = first.findViewById(R.id.oj);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        // The pointer starts at the handle's centre and ends 2.2 row heights lower, past the
        // middle of the third row. This moves s1 from index 0 to index 2. Service and adapter must
        // agree on "s2 s3 s1", and s3 stays current even though its index drops from 2 to 1.
        PlayHost.drag(rows, x, y, x, y + first.getHeight() * 2.2f, true);
        AppHost.idleFor(500);
        assertEquals("s2 s3 s1", ids(service.getPlaylist()));
        assertEquals("s2 s3 s1", ids(sheet.adapter.getData()));
        assertEquals("s3", service.getCurrentMusic().getId());
    }
}
