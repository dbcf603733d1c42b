/*
 * Base for the player screens, filling in the MusicBaseActivity hooks: it secures the window,
 * binds the player and download services, builds the injector from the application component,
 * loads a banner, and reports to Analytics whether the main page is shown. The top bar and
 * extraHelper views are looked up in initEvents and used by initCallbacks and updatePlayButton,
 * which skip them while null. Activity launches go through safeStartActivity, which logs and
 * reports each intent before starting it.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.ll.state.App;
import com.sydetra.ll.state.DownLoadS;
import com.sydetra.ll.ui.activity.FirebaseSonglistDetailsActivity;
import com.sydetra.ll.ui.activity.LoadingActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.ScreenLockActivity;
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.PlayerView;

public abstract class BasePlayerActivity<T extends BasePresenter> extends MusicBaseActivity<T, PlayerView> {

    public ActivityInjector appComponent;
    public BaseTopBar topBar;

    @Override
    public void prepareWindow() {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public int getPlayerViewId() {
        return R.id.wz;
    }

    @Override
    public void initPlayerView() {
        super.initPlayerView();
    }

    public void shareText(String text) {
        String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the share_app string followed by the store page link built from this
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + "\r\n" + appLink);
        safeStartActivity(this, Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void updatePlayButton(boolean isPlaying) {
        // The top bar's banner is visible only while playing.
        if (topBar != null) {
            topBar.setBannerVisible(isPlaying);
        }
    }

    @Override
    public void initFragments() {
        // Lock, loading and song list detail screens do not report; every other screen reports
        // whether it is the main activity.
        if (this instanceof ScreenLockActivity || this instanceof LoadingActivity
                || this instanceof FirebaseSonglistDetailsActivity)
            return;
        Analytics.setMainPage(this instanceof MainActivity);
    }

    @Override
    public void onBackPressedHook() {
        // Going back from any screen other than these four marks the main page as not shown.
        if (this instanceof ScreenLockActivity || this instanceof MainActivity
                || this instanceof LoadingActivity
                || this instanceof FirebaseSonglistDetailsActivity)
            return;
        Analytics.setMainPage(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // Both bindings create their service if needed; results arrive through musicConnection and
        // secondaryConnection.
        bindService(new Intent(this, PlayerService.class), musicConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, DownLoadS.class), secondaryConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void initCallbacks() {
        // The injector is built here, before initPresenter injects the screen's presenter.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setComponent(((App) AppContext.getInstance()).getAppComponent());
        appComponent = builder.build();
        if (topBar != null) {
            // Banner type 1 always refreshes the top bar banner, type 2 splits between it and
            // extraHelper, and any other type loads nothing.
            if (AdConfig.getInstance().getBannerType() == 1) {
                topBar.refreshBanner();
            } else if (AdConfig.getInstance().getBannerType() == 2) {
                // pick one of the two ad slots at random
                if ((int) (Math.random() * 2.0) == 0) {
                    topBar.refreshBanner();
                } else {
                    if (extraHelper != null) {
                        extraHelper.refreshAd();
                    }
                }
            }
        }

    }

    @Override
    public void initEvents() {
        // A failed lookup leaves the field as it was, which is why later users check for null.
        try {
            topBar = findViewById(R.id.a2z);
        } catch (Exception e) {
        }
        try {
            extraHelper = findViewById(R.id.eo);
        } catch (Exception e) {
        }
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged but not started; otherwise the intent is reported before launch.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported before normal dispatch, whose result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
