/*
 * Writes LRC files for s1 and s2, plays a two-song queue and checks APlayActivity's LrcView in
 * four ways. It checks the first parsed line, currentLine moving with the service's progress, a
 * drag on the lyric seeking the service, and the lines changing to the next song's after the no
 * click.
 */
package com.sydetra.ll.utils.geci;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.music.IMusicService;
import com.sydetra.music.MusicListType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The player's lyric: the song's LRC file, a highlight that follows playback, a drag that seeks. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLyricsTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Writes the text as UTF-8 to LRC_DIR + id, creating the parent folders first. Files.write
     * with no options creates the file or truncates an existing one, so reruns replace old
     * content.
     */
    static void lrc(String id, String text) throws Exception {
        File file = new File(MusicListType.LRC_DIR + id);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void lyricFollowsTheSongAndADragSeeks() throws Exception {
        lrc("s1", "[00:00.00]one\n[00:00.50]two\n[00:01.50]three\n[00:01.80]four");
        lrc("s2", "[00:00.00]second song");
        IMusicService service = PlayHost.play(2);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        LrcView lyric = player.mLrcView;
        assertEquals("one", lyric.lines.get(0).text);

        // From the start, the service's progress tick a second on moves the highlight.
        player.findViewById(R.id.pa).performClick();
        AppHost.idle();
        // The seek to 0 makes the following 1100 ms idle start from a known position.
        service.seekTo(0);
        assertEquals(0, lyric.currentLine);
        player.findViewById(R.id.pa).performClick();
        AppHost.idleFor(1100);
        assertEquals(1, lyric.currentLine);

        // Dragging the lines up to the last one and letting go seeks there.
        player.findViewById(R.id.pa).performClick();
        AppHost.idle();
        player.findViewById(R.id.lj).performClick();
        AppHost.idleFor(50);
        float x = lyric.getWidth() / 2f;
        // The drag goes from the bottom edge to the top, which moves the lines up until the last
        // one sits at the highlight. On release, the service must be at that line's time, 1800 ms.
        PlayHost.drag(lyric, x, lyric.getHeight() - 1, x, 0, true);
        assertEquals(1800, service.getCurrentPosition());
        assertEquals(3, lyric.currentLine);

        player.findViewById(R.id.no).performClick();
        AppHost.idle();
        assertEquals("second song", lyric.lines.get(0).text);
    }
}
