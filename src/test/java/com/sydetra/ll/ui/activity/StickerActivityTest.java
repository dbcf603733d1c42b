/*
 * Robolectric test of the lyric poster editor, reached from the full-screen player. It writes a
 * three-line LRC file for song s1, plays one song, opens the action sheet and then its poster row,
 * and follows the started StickerActivity. It then checks, in order, that the poster starts with
 * the first lyric on the song's cover, that choosing a line adds it, that the pictures panel swaps
 * the image and that saving writes a non-empty file.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.music.MusicListType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The lyric poster editor, opened from the player's action sheet. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    /**
     * Starts AppHost's server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void posterOpensFromTheSheetAndPutsChosenLyricLinesOnThePicture() throws Exception {
        // The poster row shows only with the shared storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // LRC_DIR plus the id s1 names the lyric file the poster reads. Each line is a [mm:ss.xx]
        // time followed by its text.
        File lrc = new File(MusicListType.LRC_DIR + "s1");
        lrc.getParentFile().mkdirs();
        Files.write(lrc.toPath(), "[00:00.00]one\n[00:01.00]two\n[00:02.00]three".getBytes(StandardCharsets.UTF_8));
        PlayHost.play(1);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        player.findViewById(R.id.o5).performClick();
        AppHost.idle();
        player.editPopup.getPopupView().findViewById(R.id.qe).performClick();
        StickerActivity poster = (StickerActivity) AppHost.follow(player);
        // The song's lyric starts the poster, on the song's cover.
        assertEquals("one", poster.mPosterText.getText().toString());
        // The image's drawable does not come from poster_default, so the song's cover is used
        // rather than the default picture.
        assertNotEquals(R.drawable.poster_default, shadowOf(poster.mImgView.getDrawable()).getCreatedFromResId());

        poster.findViewById(R.id.p4).performClick();
        // idleFor(50) gives the lyric list time to fill before one of its children is tapped.
        AppHost.idleFor(50);
        // Child 2 holds "three". Adding it to the first line gives the lines joined by a newline:
        // "one\nthree".
        poster.mRvLrc.getChildAt(2).performClick();
        assertEquals("one\nthree", poster.mPosterText.getText().toString());

        // The pictures panel puts its first category's first picture under the text.
        Drawable cover = poster.mImgView.getDrawable();
        poster.findViewById(R.id.p5).performClick();
        AppHost.idleFor(100);
        assertNotSame(cover, poster.mImgView.getDrawable());

        // Saving makes mSaveSuccess visible, and savedUri's path names a file with at least one
        // byte.
        poster.findViewById(R.id.ab5).performClick();
        AppHost.idle();
        assertEquals(View.VISIBLE, poster.mSaveSuccess.getVisibility());
        assertTrue(new File(poster.savedUri.getPath()).length() > 0);
    }
}
