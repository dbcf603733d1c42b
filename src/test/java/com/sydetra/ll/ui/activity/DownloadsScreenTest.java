/*
 * Robolectric tests of XiazaiActivity, whose pager shows firstFragment for finished downloads and
 * secondFragment for running ones, both backed by MusicRepository. The first test adds two
 * downloads through the screen's secondaryService and waits for both to finish. It then plays all
 * and plays a row, and deletes one song through its edit popup. The second test seeds two
 * unfinished rows straight into the repository, resumes, pauses and resumes the older one, and
 * cancels the other. The tap and rowText helpers reach rows through
 * findViewHolderForAdapterPosition, so the fixed screen size has to leave the rows laid out.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.fragment.XiazaiListFragment;
import com.sydetra.music.MusicListType;
import com.sydetra.music.MusicRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.List;

/** The downloads screen: its finished list plays, edits and deletes; its running list pauses, resumes and cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadsScreenTest {
    MusicRepository repository;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        ShadowSettings.setCanDrawOverlays(true);
        repository = ((App) AppHost.app()).getAppComponent().getMusicRepository();
    }

    static XiazaiActivity open() {
        return AppHost.launch(XiazaiActivity.class, new Intent(AppHost.app(), XiazaiActivity.class));
    }

    /**
     * A child of 0 means the whole row is clicked; any other value is the id of a view inside the
     * row.
     */
    static void tap(XiazaiListFragment list, int row, int child) {
        (child == 0 ? list.mRecView.findViewHolderForAdapterPosition(row).itemView
                : list.mRecView.findViewHolderForAdapterPosition(row).itemView.findViewById(child)).performClick();
    }

    /**
     * Reads the row's music_progress text, which shows the download state, such as Paused.
     */
    static String rowText(XiazaiListFragment list, int row) {
        return ((TextView) list.mRecView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.music_progress)).getText().toString();
    }

    @Test
    public void downloadedSongsPlayEditAndDelete() throws Exception {
        XiazaiActivity screen = open();
        screen.secondaryService.addDownloads(List.of(AppHost.song("song0000002"), AppHost.song("song0000003")));
        // Polling the repository waits until both songs are recorded as downloaded.
        AppHost.idleUntil(() -> repository.getDownloadedMusic().size() == 2);
        XiazaiListFragment done = screen.firstFragment;

        // mb plays all finished downloads: the queue holds both, and the first row plays.
        done.getView().findViewById(R.id.mb).performClick();
        AppHost.idle();
        assertEquals(2, screen.musicService.getPlaylist().size());
        assertEquals(done.adapter.getItem(0).getId(), screen.musicService.getCurrentMusic().getId());
        tap(done, 1, 0);
        AppHost.idle();
        assertEquals(done.adapter.getItem(1).getId(), screen.musicService.getCurrentMusic().getId());

        String deleted = done.adapter.getItem(0).getId();
        // o5 on a finished row opens the fragment's edit popup, whose delete button removes the
        // song.
        tap(done, 0, R.id.o5);
        AppHost.idle();
        done.mEditPopup.mDelete.performClick();
        AppHost.idleUntil(() -> repository.getDownloadedMusic().size() == 1);
        assertEquals(1, done.adapter.getData().size());
        // The delete removes the repository row, the adapter row, the file named by the song id
        // under DOWNLOAD_DIR, and the song from the two-song queue.
        assertFalse(new File(MusicListType.DOWNLOAD_DIR + deleted).exists());
        assertEquals(1, screen.musicService.getPlaylist().size());
    }

    @Test
    public void runningDownloadsPauseResumeAndCancelWithLiveProgress() throws Exception {
        MusicEntity video = AppHost.song("song0000006");
        video.setUrl(null);
        video.setIs_mv(1);
        // Downloads left unfinished: a video whose address the service asks the server for, and a song.
        repository.updateDownloadState(video, false);
        // The song is the newer download (the rows are ordered by the clock's milliseconds).
        Thread.sleep(5);
        repository.updateDownloadState(AppHost.song("song0000004"), false);
        XiazaiActivity screen = open();
        // Page 1 is the running list; false skips the smooth scroll.
        screen.mPager.setCurrentItem(1, false);
        XiazaiListFragment running = screen.secondFragment;
        AppHost.idle();
        // The newer song is row 0, so row 1 is the video, and an unfinished row loaded from the
        // repository reads Paused.
        assertEquals("Paused", rowText(running, 1));

        MusicEntity row = running.adapter.getItem(1);
        tap(running, 1, 0);
        // Two taps before idling resume the row and pause it again, so nothing downloads and the
        // text returns to Paused.
        tap(running, 1, 0);
        AppHost.idle();
        assertFalse(screen.secondaryService.isDownloading(row));
        assertEquals("Paused", rowText(running, 1));
        assertTrue(repository.getDownloadedMusic().isEmpty());

        // A third tap resumes the download; the video's address is fetched and the download
        // completes.
        tap(running, 1, 0);
        AppHost.idleUntil(() -> !repository.getDownloadedMusic().isEmpty());
        assertEquals("song0000006", repository.getDownloadedMusic().get(0).getId());
        // The entity's progress ends in a percent sign once progress has been reported.
        assertTrue(row.getProgress().endsWith("%"));
        assertEquals(1, running.adapter.getData().size());
        // The finished video leaves the running list with one row and appears first in the
        // finished list.
        assertEquals("song0000006", screen.firstFragment.adapter.getItem(0).getId());

        // o5 on the remaining song cancels it, which empties both the running list and the
        // repository's downloading rows.
        tap(running, 0, R.id.o5);
        AppHost.idle();
        assertTrue(running.adapter.getData().isEmpty());
        assertTrue(repository.getDownloadingMusic().isEmpty());
    }
}
