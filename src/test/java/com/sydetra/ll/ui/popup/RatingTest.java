/*
 * Covers the rating flow that follows a download. Before each test, start() binds song0000002 in
 * the repository and opens DetailsSonglistActivity with INTENT_KEY 11. rate() then downloads the
 * first row's song, taps a star count on GoopPopup's ViewStar and submits. Five stars store
 * RATINGGO and open the store page with no WenjuanPopup. Below five stars, a toast shows and a
 * WenjuanPopup appears unless WENJUANGO is already set, and its answer reaches the server's
 * feedback list.
 */
package com.sydetra.ll.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.uiview.ViewStar;
import com.sydetra.music.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The rating popup that follows a download, and the questionnaire below five stars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RatingTest {
    /**
     * Set again by start() before each test; rate() clicks through its list, and the tests use it
     * as the context for SpUtils reads.
     */
    DetailsSonglistActivity recent;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Downloads a song from the recent plays' action sheet; the rating popup follows. */
    @Before
    public void start() throws Exception {
        // The song is bound before the launch, so the list has a row at adapter position 0 for
        // rate() to open.
        AppHost.startServices();
        ((App) AppHost.app()).getAppComponent().getMusicRepository().bindEntity(AppHost.song("song0000002"));
        recent = AppHost.launch(DetailsSonglistActivity.class,
                new Intent(AppHost.app(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 11));
    }

    /**
     * Runs the whole flow for one star count and returns the popup after its submit click. The
     * stars argument is expected to lie between 1 and the row's star count.
     */
    GoopPopup rate(int stars) {
        recent.mRecView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.o5).performClick();
        AppHost.idle();
        recent.editPopup.mDoanload.performClick();
        AppHost.idleFor(300);
        GoopPopup rating = AppHost.popup(GoopPopup.class);
        // A tap on the n-th star.
        ViewStar row = rating.mStarView;
        // x is the middle of the n-th star slot. For 3 stars, x = 2.5 × (starSize + starSpacing),
        // halfway across the third slot, and the getRating assert requires that to give exactly 3.
        float x = (stars - 0.5f) * (row.starSize + row.starSpacing);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(stars, row.getRating(), 0);
        rating.getPopupView().findViewById(R.id.ab2).performClick();
        AppHost.idleFor(300);
        return rating;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPartStarIsDrawnInItsOwnSlot() {
        // The row is built on the activity with no attributes and measured with specs of 0
        // (UNSPECIFIED), so it takes its own size. It is then drawn into a bitmap of that size;
        // NATIVE graphics mode makes the pixels real.
        ViewStar row = new ViewStar(recent, null);
        row.setRating(3.4f);
        row.measure(0, 0);
        Bitmap shown = Bitmap.createBitmap(row.getMeasuredWidth(), row.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(shown));
        // Ten pixels into the fourth slot's star lies its filled part.
        int x = row.starSpacing / 2 + 3 * (row.starSize + row.starSpacing) + 10;
        assertEquals(row.fullStarBitmap.getPixel(10, row.starSize / 2), shown.getPixel(x, row.starSize / 2));
    }

    @Test
    public void fiveStarsAreStoredAndOpenTheStorePage() {
        rate(5);
        assertTrue(SpUtils.getBoolean(recent, "RATINGGO", false));
        assertEquals("market://details?id=" + recent.getPackageName(), shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        assertNull(AppHost.popup(WenjuanPopup.class));
    }

    @Test
    public void belowFiveStarsTheQuestionnaireSendsItsAnswer() throws Exception {
        rate(3);
        // A rating below five first shows the good_toast text, then the questionnaire.
        assertEquals(recent.getString(R.string.good_toast), ShadowToast.getTextOfLatestToast());
        WenjuanPopup questionnaire = AppHost.popup(WenjuanPopup.class);
        assertNotNull(questionnaire);
        questionnaire.mEtName.setText("More jazz");
        questionnaire.getPopupView().findViewById(R.id.ab5).performClick();
        // The answer travels to the server, so the test waits for the popup to close instead of a
        // fixed time. The last entry in AppHost.feedback() is then the answer just sent.
        AppHost.idleUntil(() -> !questionnaire.isShowing());
        List<Map<String, String>> feedback = AppHost.feedback();
        Map<String, String> sent = feedback.get(feedback.size() - 1);
        assertEquals("More jazz", sent.get("content"));
        assertTrue(SpUtils.getBoolean(recent, "WENJUANGO", false));
        assertFalse(questionnaire.isShowing());
    }

    @Test
    public void answeredQuestionnaireIsNotAskedAgain() {
        // With WENJUANGO preset, a three-star rating still stores RATINGGO but no questionnaire
        // opens.
        SpUtils.put(recent, "WENJUANGO", true);
        rate(3);
        assertTrue(SpUtils.getBoolean(recent, "RATINGGO", false));
        assertNull(AppHost.popup(WenjuanPopup.class));
    }
}
