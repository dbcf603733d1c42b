package com.sydetra.ll;

import android.app.Activity;
import android.content.Intent;

import com.sydetra.ll.ui.activity.LoadingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (README: the start command): the stand-in server, the
 * Application from the manifest, the launcher activity and each screen it opens, with a PNG of
 * every screen shown under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void start() throws Exception {
        AppHost.startServices();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppHost.launch(LoadingActivity.class, launch);
        int n = 0;
        while (screen != null) {
            System.out.println("screen: " + AppHost.snapshot(screen, (n++) + "-" + screen.getClass().getSimpleName()));
            AppHost.idleFor(5000);
            screen = AppHost.follow(screen);
        }
    }
}
