/*
 * Drives the search screen SousuoActivity under Robolectric against the local server; before each
 * test the music services are started and a fresh activity is opened. Keywords go in through the
 * text box and the p3 view. Results are read from the adapters of the two YtSearchResultFragment
 * tabs, and stored keywords straight from the greenDAO history table. Suggestions, searches and
 * history writes complete asynchronously, so checks on them first wait with AppHost.idleUntil.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.HistoryEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.fragment.YtSearchResultFragment;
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

    /**
     * Waits until the keyword reaches the history table, which marks the search as handled. A
     * blank keyword is not stored, so for it the wait ends at once.
     */
    private void search(String keyword) {
        search.mEtView.setText(keyword);
        search.findViewById(R.id.p3).performClick();
        AppHost.idle();
        AppHost.idleUntil(() -> keyword.trim().isEmpty() || history().contains(keyword));
    }

    /** Waits until both result tabs show n songs (none: their empty view), then checks they do. */
    private void assertResults(int n) {
        for (YtSearchResultFragment tab : List.of(search.freeFragment, search.youtubeFragment)) {
            // An empty adapter is also the state before any results arrive, so with n = 0 the wait
            // also needs the empty view to be set.
            AppHost.idleUntil(() -> tab.adapter.getData().size() == n && (n > 0 || tab.adapter.hasEmptyView()));
            assertEquals(n, tab.adapter.getData().size());
        }
    }

    /**
     * Reads every HistoryEntity row through the DAO session of AccountManager's instance and keeps
     * each row's data string, in load order.
     */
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
        AppHost.idleUntil(() -> search.mRvSuggest.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.mRvSuggest.getVisibility());
        // With "rain" typed, the first suggestion is Morning Rain. Tapping row 2 puts Paper Rain
        // in the box, hides the list and searches it, giving one result per tab.
        assertEquals("Morning Rain", search.suggestAdapter.getItem(0));
        AppHost.tapRow(search.mRvSuggest, 2);
        assertEquals("Paper Rain", search.mEtView.getText().toString());
        assertEquals(View.INVISIBLE, search.mRvSuggest.getVisibility());
        assertResults(1);
    }

    @Test
    public void searchStoresTheKeywordAndShowsBothTabsPaged() {
        search("o");
        assertEquals(List.of("o"), history());
        assertEquals(1, search.mHistoryFlow.getChildCount());
        assertEquals(View.VISIBLE, search.mClPager.getVisibility());
        // The keyword "o" fills a first page of 30 songs in each tab; pulling up loads a second
        // page of 6, for 36 in all.
        assertResults(30);
        AppHost.pullUp(search.freeFragment.mRecView);
        assertEquals(36, search.freeFragment.adapter.getData().size());
    }

    @Test
    public void historyTagSearchesAgainAndClearingEmptiesIt() {
        search("rain");
        search("nova");
        assertResults(4);
        // Tags list the newest keyword first, so after searching rain and then nova the child at
        // index 1 is rain. Tapping it searches rain again, and both tabs show its 6 results. The
        // aac click then clears both the table and the tags.
        search.mHistoryFlow.getChildAt(1).performClick();
        assertEquals("rain", search.mEtView.getText().toString());
        assertResults(6);
        search.findViewById(R.id.aac).performClick();
        AppHost.idleUntil(() -> history().isEmpty());
        assertTrue(history().isEmpty());
        assertEquals(0, search.mHistoryFlow.getChildCount());
    }

    @Test
    public void hotTagSearchesIt() {
        // Hot tags load asynchronously, so the test waits for hotList before tapping the first
        // tag. That tap fills the box and both tabs' keyword, and the keyword is stored as
        // history.
        AppHost.idleUntil(() -> search.hotList != null);
        String hot = search.hotList.get(0);
        search.mHotFlow.getChildAt(0).performClick();
        assertEquals(hot, search.mEtView.getText().toString());
        assertEquals(hot, search.freeFragment.keyword);
        assertEquals(hot, search.youtubeFragment.keyword);
        AppHost.idleUntil(() -> !history().isEmpty());
        assertEquals(List.of(hot), history());
    }

    @Test
    public void resultPlaysThroughThePlayer() throws Exception {
        // Overlay permission is granted before a result is played. Tapping row 2 makes the free
        // tab's whole result list the service playlist and its third song, Paper Rain, the current
        // one.
        ShadowSettings.setCanDrawOverlays(true);
        search("rain");
        assertResults(6);
        AppHost.tapRow(search.freeFragment.mRecView, 2);
        assertEquals(search.freeFragment.adapter.getData(), search.musicService.getPlaylist());
        assertEquals("Paper Rain", search.musicService.getCurrentMusic().getTitle());
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        search("   ");
        // A blank keyword shows the search_hint toast, stores nothing and keeps the result pager
        // GONE.
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());
        assertEquals(View.GONE, search.mClPager.getVisibility());
    }

    @Test
    public void keywordWithNoResultsShowsTheEmptyView() {
        search("zzzz");
        // A keyword with no matches is still stored in history; both tabs then show their empty
        // view.
        assertEquals(List.of("zzzz"), history());
        assertResults(0);
    }
}
