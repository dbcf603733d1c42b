package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.fragment.main.FaxianListFragment;
import com.sydetra.ll.ui.fragment.main.MineFragment;
import com.sydetra.music.AccountManager;
import com.sydetra.music.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (splash, then the main screen) and the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void services() throws Exception {
        AppHost.startServices();
    }

    private static MainActivity openTab(int tab) {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.mTablayout.getChildAt(tab).performClick();
        AppHost.idleFor(1000);
        return main;
    }

    /** The next screen the activity started (the permission prompt names none). */
    private static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static SongListEntity list(String name, int resFrom) {
        SongListEntity list = new SongListEntity();
        list.setName(name);
        list.setResFrom(resFrom);
        return list;
    }

    @Test
    public void splashThenMainWithFourTabs() throws Exception {
        Activity splash = AppHost.launch(LoadingActivity.class, new Intent(Intent.ACTION_MAIN));
        AppHost.idleFor(3000);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        AppHost.idleFor(1100);
        MainActivity main = (MainActivity) AppHost.follow(splash);
        assertTrue(splash.isFinishing());
        assertEquals(4, main.mTablayout.getChildCount());
        assertEquals(4, main.mPager.getAdapter().getCount());
        assertEquals(0, main.mPager.getCurrentItem());
        assertTrue(main.faxianFragment.isResumed());
    }

    @Test
    public void discoverShowsTheServersSectionsAndReloadsOnPull() {
        FaxianListFragment discover = openTab(0).faxianFragment;
        AppHost.idleUntil(() -> discover.mBgabanner.getRealCount() > 0);
        assertEquals(3, discover.mBgabanner.getRealCount());
        assertEquals(6, discover.freeAdapter.getData().size());
        assertEquals(6, discover.hotAdapter.getData().size());
        assertEquals(6, discover.dayRecommendAdapter.getData().size());
        assertEquals(6, discover.popleAdapter.getData().size());
        assertEquals(3, discover.boardAdapter.getData().size());
        assertEquals(7, discover.songlistAdapter.getData().size());
        assertEquals("Free songs", discover.mFreeName.getText().toString());

        discover.freeAdapter.setList(null);
        discover.mRefreshLayout.autoRefresh();
        AppHost.idleUntil(() -> discover.freeAdapter.getData().size() == 6);
        AppHost.idleFor(2000);
        assertEquals(6, discover.freeAdapter.getData().size());
        assertEquals(RefreshState.None, discover.mRefreshLayout.getState());
    }

    @Test
    public void myMusicShowsOwnAndCollectedSongListsAndOpensItsEntries() {
        DaoSession db = AccountManager.getInstance().getDaoSession();
        db.getSongListEntityDao().insert(list("Mine", 0));
        db.getSongListEntityDao().insert(list("Collected", 2));

        MainActivity main = openTab(1);
        // the "create" entry comes first
        assertEquals(2, main.localMusicFragment.localSonglistAdapter.getData().size());
        assertEquals("Mine", main.localMusicFragment.localSonglistAdapter.getItem(1).getName());
        assertEquals("Collected", main.localMusicFragment.songlistAdapter.getItem(0).getName());

        main.localMusicFragment.getView().findViewById(R.id.g4).performClick();
        AppHost.idle();
        Intent next = started(main);
        assertEquals(DetailsSonglistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("INTENT_KEY", 0));
    }

    @Test
    public void searchTabShowsHistoryStylesAndCategories() {
        HistoryEntity history = new HistoryEntity();
        history.setData("paper rain");
        AccountManager.getInstance().getDaoSession().getHistoryEntityDao().insert(history);

        MainActivity main = openTab(2);
        AppHost.idleUntil(() -> main.searchFragment.categoryAdapter.getData().size() > 0
                && main.searchFragment.styleAdapter.getData().size() > 0);
        assertEquals("paper rain", main.searchFragment.historyAdapter.getItem(0).getData());
        assertEquals(8, main.searchFragment.styleAdapter.getData().size());
        assertEquals(7, main.searchFragment.categoryAdapter.getData().size());
    }

    @Test
    public void mineShowsCacheSizeAndLockSwitchAndOpensItsPages() {
        MineFragment mine = openTab(3).mineFragment;
        assertEquals("0 B", mine.mCacheSize.getText().toString());
        assertEquals("V1.0", mine.mVersion.getText().toString());
        assertFalse(mine.mSwitchLock.isChecked());

        mine.mSwitchLock.performClick();
        assertTrue(SpUtils.getBoolean(AppHost.app(), "LOCK_SCREEN", false));

        mine.getView().findViewById(R.id.ls).performClick();
        AppHost.idle();
        Intent next = started(mine.requireActivity());
        assertEquals(UrlWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://publisher.example/terms.html", next.getStringExtra("INTENT_KEY2"));
    }
}
