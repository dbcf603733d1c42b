/*
 * Robolectric tests of UrlWebActivity and ThemeActivity, with services started before each test
 * and the local server started once for the class. The web test checks that INTENT_KEY becomes the
 * top bar title and that INTENT_KEY2 is the address loaded into the WebView. The theme test checks
 * that applying a page stores it and that a new ThemeActivity opens on the stored page.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydetra.ll.AppHost;
import com.sydetra.music.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two small screens on the player screens' base: the web page and the player theme. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void services() throws Exception {
        AppHost.startServices();
    }

    @Test
    public void urlWebActivityShowsThePageItsIntentNames() {
        UrlWebActivity web = AppHost.launch(UrlWebActivity.class, new Intent()
                .putExtra("INTENT_KEY", "Terms").putExtra("INTENT_KEY2", "http://publisher.example/terms.html"));
        assertEquals("http://publisher.example/terms.html", shadowOf(web.webview).getLastLoadedUrl());
        assertEquals("Terms", web.topBar.mTvMidTitle.getText().toString());
    }

    @Test
    public void themeActivityStoresTheChosenThemeForThePlayer() {
        ThemeActivity theme = AppHost.launch(ThemeActivity.class, new Intent());
        assertEquals(0, theme.mPager.getCurrentItem());
        theme.mPager.setCurrentItem(2);
        theme.mApply.performClick();
        AppHost.idle();
        // Page index 2 is saved as THEME 3, one more than the index; the 1 passed here is only the
        // default returned when nothing is stored.
        assertEquals(3, SpUtils.getInt(theme, "THEME", 1));

        // A second launch reads the stored 3 back and opens at page index 2.
        assertEquals(2, AppHost.launch(ThemeActivity.class, new Intent()).mPager.getCurrentItem());
    }
}
