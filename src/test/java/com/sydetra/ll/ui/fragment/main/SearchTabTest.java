/*
 * Robolectric test of the main screen's Search tab. It waits for the hot tags to load, taps the
 * second one and follows the SousuoActivity it starts. It then checks that the search field and
 * the tab's first history item both hold that tag, that tapping the history row starts another
 * search with it, and that the search screen's R.id.aac empties the history.
 */
package com.sydetra.ll.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.SousuoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Search tab: its hot tags and its history open searches, and the history follows them. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    /**
     * Starts AppHost's server once for the class.
     */
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void hotTagAndHistoryOpenTheirSearch() throws Exception {
        AppHost.startServices();
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        SearchFragment tab = main.searchFragment;
        // Waits for at least two tags so that item 1 exists.
        AppHost.idleUntil(() -> tab.styleAdapter.getData().size() > 1);
        String hot = tab.styleAdapter.getItem(1);
        AppHost.tapRow(tab.mRvStyle, 1);
        SousuoActivity search = (SousuoActivity) AppHost.follow(main);
        // The history is filled asynchronously, so the test waits for its first item before
        // comparing it.
        AppHost.idleUntil(() -> tab.historyAdapter.getData().size() > 0);
        assertEquals(hot, search.mEtView.getText().toString());
        assertEquals(hot, tab.historyAdapter.getItem(0).getData());
        AppHost.tapRow(tab.mHistoryFlow, 0);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(SousuoActivity.class.getName(), again.getComponent().getClassName());
        // The history row passes its text to the new search as the INTENT_KEY extra.
        assertEquals(hot, again.getStringExtra("INTENT_KEY"));
        search.findViewById(R.id.aac).performClick();
        AppHost.idleUntil(() -> tab.historyAdapter.getData().isEmpty());
        assertEquals(0, tab.historyAdapter.getData().size());
    }
}
