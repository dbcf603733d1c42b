package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.HistoryEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.music.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The search screen: suggestions, history, hot tags and the two result tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SousuoActivity search;

    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void open() throws Exception {
        AppHost.startServices();
        search = AppHost.launch(SousuoActivity.class, new Intent());
        // The search box takes the focus (and the keyboard) a moment after the screen opens.
        AppHost.idleFor(200);
    }

    private void search(String keyword) {
        search.mEtView.setText(keyword);
        search.findViewById(R.id.p3).performClick();
        AppHost.idle();
    }

    private static List<String> history() {
        List<String> keywords = new ArrayList<>();
        for (HistoryEntity entry : AccountManager.getInstance().getDaoSession().getHistoryEntityDao().loadAll()) {
            keywords.add(entry.getData());
        }
        return keywords;
    }

    @Test
    public void typingShowsSuggestionsAndATapSearchesOne() {
        search.mEtView.setText("rain");
        AppHost.idle();
        assertEquals(View.VISIBLE, search.mRvSuggest.getVisibility());
        assertEquals("Morning Rain", search.suggestAdapter.getItem(0));
        AppHost.tapRow(search.mRvSuggest, 2);
        assertEquals("Paper Rain", search.mEtView.getText().toString());
        assertEquals(View.INVISIBLE, search.mRvSuggest.getVisibility());
        assertEquals(1, search.freeFragment.adapter.getData().size());
    }

    @Test
    public void searchStoresTheKeywordAndShowsBothTabsPaged() {
        search("o");
        assertEquals(List.of("o"), history());
        assertEquals(1, search.mHistoryFlow.getChildCount());
        assertEquals(View.VISIBLE, search.mClPager.getVisibility());
        assertEquals(30, search.freeFragment.adapter.getData().size());
        assertEquals(30, search.youtubeFragment.adapter.getData().size());
        AppHost.pullUp(search.freeFragment.mRecView);
        assertEquals(36, search.freeFragment.adapter.getData().size());
    }

    @Test
    public void historyTagSearchesAgainAndClearingEmptiesIt() {
        search("rain");
        search("light");
        search.mHistoryFlow.getChildAt(1).performClick();
        AppHost.idle();
        assertEquals("rain", search.mEtView.getText().toString());
        assertEquals(6, search.freeFragment.adapter.getData().size());
        search.findViewById(R.id.aac).performClick();
        AppHost.idle();
        assertTrue(history().isEmpty());
        assertEquals(0, search.mHistoryFlow.getChildCount());
    }

    @Test
    public void hotTagSearchesIt() {
        String hot = search.hotList.get(0);
        search.mHotFlow.getChildAt(0).performClick();
        AppHost.idle();
        assertEquals(hot, search.mEtView.getText().toString());
        assertEquals(List.of(hot), history());
        assertTrue(search.freeFragment.adapter.getData().size() > 0);
    }

    @Test
    public void resultPlaysThroughThePlayer() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        search("rain");
        AppHost.tapRow(search.freeFragment.mRecView, 2);
        assertEquals(search.freeFragment.adapter.getData(), search.musicService.getPlaylist());
        assertEquals("Paper Rain", search.musicService.getCurrentMusic().getTitle());
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        search("   ");
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());
        assertEquals(View.GONE, search.mClPager.getVisibility());
    }

    @Test
    public void keywordWithNoResultsShowsTheEmptyView() {
        search("zzzz");
        assertEquals(List.of("zzzz"), history());
        assertEquals(0, search.freeFragment.adapter.getData().size());
        assertTrue(search.freeFragment.adapter.hasEmptyView());
    }
}
