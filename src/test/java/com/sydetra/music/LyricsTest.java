/*
 * Plays the second free song from MainActivity's list, opens the player through the mini bar, and
 * waits until its LrcView has a lyric. The lyric file for that song must exist under LRC_DIR and
 * contain its title. After the om click, the test checks that the first free song is a video
 * (is_mv 1) with no file under LRC_DIR, and that the view again has a lyric.
 */
package com.sydetra.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.ll.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The player screen shows the song's lyric: a video's is looked up by title and singer, a song's file downloaded. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void lyricFileIsDownloadedAndAVideosLyricLookedUp() throws Exception {
        MainActivity main = AppHost.openMain();
        main.faxianFragment.mRvFreeMusic.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.idle();
        List<MusicEntity> songs = main.faxianFragment.freeAdapter.getData();
        main.playerView.findViewById(R.id.q9).performClick();
        APlayActivity player = (APlayActivity) AppHost.follow(main);
        // The lyric arrives from the server, so the test idles until the view has one instead of
        // waiting a fixed time.
        AppHost.idleUntil(() -> player.mLrcView.hasLyric());
        // The file is named by the song's id inside LRC_DIR, the same path PlayerLyricsTest writes
        // to.
        File file = new File(MusicListType.LRC_DIR + songs.get(1).getId());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(songs.get(1).getTitle()));
        assertTrue(player.mLrcView.hasLyric());

        player.findViewById(R.id.om).performClick();
        AppHost.idleUntil(() -> player.mLrcView.hasLyric());
        assertTrue(songs.get(0).getIs_mv() == 1);
        assertFalse(new File(MusicListType.LRC_DIR + songs.get(0).getId()).exists());
        assertTrue(player.mLrcView.hasLyric());
    }
}
