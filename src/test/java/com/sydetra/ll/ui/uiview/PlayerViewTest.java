/*
 * Starts a three-song queue through PlayHost and opens MainActivity. A click on the q9 view starts
 * the next activity, which is followed into APlayActivity. Its title and singer labels must match
 * the service's current song.
 */
package com.sydetra.ll.ui.uiview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.music.IMusicService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mini player bar of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void miniBarOpensThePlayerOnTheSongPlaying() throws Exception {
        IMusicService service = PlayHost.play(3);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.q9).performClick();
        // The cast holds only if the activity the click started is an APlayActivity.
        APlayActivity player = (APlayActivity) AppHost.follow(main);
        assertEquals(service.getCurrentMusic().getTitle(), player.topBar.mTvMidTitle.getText().toString());
        assertEquals(service.getCurrentMusic().getAuthor(), player.mSingerView.getText().toString());
    }
}
