/*
 * Robolectric tests of FankuiActivity sending feedback to the local server, whose received entries
 * AppHost.feedback() lists. start opens the screen and records how many entries already exist, so
 * the checks only look at what this test sent. send fills the text and contact fields, clicks the
 * submit view and idles the looper.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The feedback screen Mine opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    FankuiActivity screen;
    /**
     * Entry count before the test; the entry this test sends lands at this index.
     */
    int sentBefore;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        screen = AppHost.launch(FankuiActivity.class, new Intent());
        sentBefore = AppHost.feedback().size();
    }

    void send(String text, String contact) {
        screen.mEtName.setText(text);
        screen.mEtSingerName.setText(contact);
        screen.findViewById(R.id.ab_).performClick();
        AppHost.idle();
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // Empty text is refused with the failure toast, the screen stays open, and nothing reaches
        // the server.
        send("", "me@example.com");
        assertEquals(screen.getString(R.string.feedback_submit_defail), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(sentBefore, AppHost.feedback().size());
    }

    @Test
    public void feedbackTextGoesToTheServer() throws Exception {
        send("Love the lyrics view", "me@example.com");
        // The sent entry carries the text as content and the second field as contact.
        Map<String, String> sent = AppHost.feedback().get(sentBefore);
        assertEquals("Love the lyrics view", sent.get("content"));
        assertEquals("me@example.com", sent.get("contact"));
        assertEquals(screen.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
