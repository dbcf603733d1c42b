/*
 * These tests cover downloading a song from its action sheet on the recent-plays list. The setup
 * starts the app services, waits for the server's config and then applies a test config with the
 * download limit and rewarded ads on. download() binds a song into the repository, opens
 * DetailsSonglistActivity with INTENT_KEY 11 and taps the first row's sheet button, then its
 * download row. Results are read from the repository's downloaded and downloading lists, the file
 * under DOWNLOAD_DIR and the DOWNLOAD_COUNT preference.
 */
package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.core.gamecore.AdSdk;
import com.free.music.player.musicfm.jp.music.R;
import com.google.gson.Gson;
import com.library.musicplay.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadMonitor;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.ll.ui.popup.RewardPopup;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloading a song from its action sheet: the download service stores the file, the free quota
 * (DOWNLOAD_COUNT) counts it, and a rewarded ad tops the quota up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongDownloadTest {
    MusicRepository repository;
    /**
     * Set by each download call and read by the test afterwards.
     */
    DetailsSonglistActivity recent;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The server's config with the quota and rewarded ads switched on. */
    @Before
    public void start() throws Exception {
        AppHost.startServices();
        // Waits for the server's config to arrive, so the one below is applied after it.
        AppHost.idleUntil(() -> AccountManager.getInstance().getConfig().getLatestVersionCode() != 0);
        ((App) AppHost.app()).onConfigLoaded(new Gson().fromJson(
                "{\"management\":3,\"media_type\":4,\"download_limit\":1,\"ad_reward\":1,\"reward_time\":5}", AppConfig.class), 1);
        SpUtils.put(AppHost.app(), "RATINGGO", true);
        repository = ((App) AppHost.app()).getAppComponent().getMusicRepository();
    }

    /** Taps the download row of the song's action sheet on the recent plays list. */
    EditPopup download(String id) {
        // The bound song is expected at row 0 of the recent list, the row tapped below.
        repository.bindEntity(AppHost.song(id));
        recent = AppHost.launch(DetailsSonglistActivity.class,
                new Intent(AppHost.app(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 11));
        // o5 opens the row's action sheet; mDoanload is its download row.
        recent.mRecView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.o5).performClick();
        AppHost.idle();
        recent.editPopup.mDoanload.performClick();
        AppHost.idle();
        return recent.editPopup;
    }

    static boolean downloaded(MusicRepository repository, String id) {
        // Looks only at the first downloaded entry, so each test expects its song there.
        return !repository.getDownloadedMusic().isEmpty() && repository.getDownloadedMusic().get(0).getId().equals(id);
    }

    @Test
    public void downloadIsStoredShownAndCounted() {
        EditPopup sheet = download("song0000002");
        AppHost.idleUntil(() -> downloaded(repository, "song0000002"));

        assertTrue(downloaded(repository, "song0000002"));
        assertTrue(new File(MusicListType.DOWNLOAD_DIR + "song0000002").length() > 0);
        // The default 20 would fail, so this passes only if 19 is stored, one download counted.
        assertEquals(19, SpUtils.getInt(AppHost.app(), "DOWNLOAD_COUNT", 20));
        // Shown again for the now-downloaded song, the sheet must hide its download row.
        sheet.showMusic(recent.musicAdapter.getItem(0), 4, null);
        AppHost.idle();
        assertEquals(View.GONE, sheet.mDoanload.getVisibility());
    }

    @Test
    public void usedUpQuotaOffersARewardedAdThatTopsItUp() {
        // Quota used up, so the tap offers the reward instead of starting a download.
        SpUtils.putInt(AppHost.app(), "DOWNLOAD_COUNT", 0);
        download("song0000003");
        RewardPopup offer = AppHost.popup(RewardPopup.class);
        assertNotNull(offer);
        // The 5 is reward_time from the test config.
        assertEquals("Watch a video to get 5 more downloads", offer.mTvName.getText().toString());
        assertTrue(repository.getDownloadingMusic().isEmpty());

        // aay starts the ad; the reward callback is then called by hand.
        offer.getPopupView().findViewById(R.id.aay).performClick();
        AppHost.idle();
        // The ad network's answer once the video has been watched.
        AdSdk.instance.rewardCallback.onRewarded(Analytics.AD_REWARD);
        AppHost.idleUntil(() -> downloaded(repository, "song0000003"));

        assertTrue(downloaded(repository, "song0000003"));
        // 0 + 5 rewarded − 1 for this download = 4.
        assertEquals(4, SpUtils.getInt(AppHost.app(), "DOWNLOAD_COUNT", 20));
    }

    @Test
    public void downloadWhoseSourceFailsStaysUnfinished() throws Exception {
        // Whether the song is tracked (so it can be cancelled) as each try of it starts.
        List<Boolean> tracked = new CopyOnWriteArrayList<>();
        // OkDownload.with() is shared, so the monitor installed here sees every task until it is
        // cleared at the end.
        OkDownload.with().setMonitor(new DownloadMonitor() {
            @Override
            public void taskStart(DownloadTask task) {
                try {
                    // The task's tag is the song it downloads.
                    tracked.add(recent.secondaryService.isDownloading((MusicEntity) task.getTag()));
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void taskDownloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
            }

            @Override
            public void taskDownloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
            }
        });
        download("s404");
        // Waits until the secondary service no longer reports the song as downloading.
        AppHost.idleUntil(() -> {
            try {
                return !recent.secondaryService.isDownloading(AppHost.song("s404"));
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        AppHost.idle();

        assertTrue(repository.getDownloadedMusic().isEmpty());
        // The failed song stays in the downloading list but not the downloaded one.
        assertEquals("s404", repository.getDownloadingMusic().get(0).getId());
        assertFalse(recent.secondaryService.isDownloading(AppHost.song("s404")));
        assertFalse(new File(MusicListType.DOWNLOAD_DIR + "s404").exists());
        // Two starts, each with the song tracked as downloading.
        assertEquals("its first try and its one retry", List.of(true, true), tracked);
        // Cleared so later tests' downloads are not recorded.
        OkDownload.with().setMonitor(null);
    }
}
