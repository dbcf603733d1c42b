package com.sydetra.music;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Base of the Application: starts injection, services and the first data load, fetches the
 * server's config, and keeps track of the activities on screen.
 *
 * @param <M> the data source the app loads through
 * @param <V> the view the data source reports to
 */
public abstract class AppContext<M, V> extends AccountManager implements AppView {
    public M presenter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The activity last resumed, and the one last started (the lock screen while it shows). */
    public Activity activity;
    public Activity startedActivity;
    public int startedCount;
    public long lastActiveTime;
    public ViewGroup loadingView;

    public static AppContext getInstance() {
        return (AppContext) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                startedCount++;
                startedActivity = a;
            }

            @Override
            public void onActivityResumed(Activity a) {
                activity = a;
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                startedCount--;
                if (startedActivity == a) {
                    startedActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (activity == a) {
                    activity = null;
                }
            }
        });
        AudioCover.register(this);
        initComponent();
        initServices();
        loadData();
    }

    public abstract void initComponent();

    public abstract void initServices();

    public abstract void loadData();

    /** Sends this device's facts to the server, whose answer is the app's config. */
    public void afterInit() {
        if (presenter instanceof BaseRepository) {
            ((BaseRepository) presenter).loadConfig();
        }
    }

    @Override
    public void onConfigLoaded(AppConfig appConfig, int state) {
        if (appConfig != null) {
            config = appConfig;
        }
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    /** The screen on top, when it is one of the player screens. */
    public MusicBaseActivity getPlayerActivity() {
        return activity instanceof MusicBaseActivity ? (MusicBaseActivity) activity : null;
    }

    /** 0 while the player screen on top is not full screen. */
    public int getPlayerState() {
        MusicBaseActivity playerActivity = getPlayerActivity();
        return playerActivity != null && playerActivity.isFullscreen ? 1 : 0;
    }

    /** Whether the app's own player (rather than the floating video player) plays this song. */
    public boolean isCurrent(MusicEntity entity) {
        return isSimpleMode() || isLocalEntity(entity);
    }
}
