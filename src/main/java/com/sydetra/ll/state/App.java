/*
 * Application class that wires the app together. A static block installs the default
 * pull-to-refresh header and footer, and initComponent builds the Dagger graph and injects this
 * object. initServices registers the lifecycle listener, starts Analytics and PlayerService, and
 * loadData fetches home data and broadcasts it. On pause the listener stamps lastActiveTime; on
 * resume it restarts the idle timer and shows a splash over loadingView once the app was away
 * longer than the resume interval. A config load with state 1 resets and preloads Analytics.
 */
package com.sydetra.ll.state;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.MyLifecycleObserver;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.Analytics;
import com.sydetra.music.AppComponent;
import com.sydetra.music.AppConfig;
import com.sydetra.music.AppContext;
import com.sydetra.music.AppInitializer;
import com.sydetra.music.AppLog;
import com.sydetra.music.AppModule;
import com.sydetra.music.AppView;
import com.sydetra.music.DaggerMainComponent;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.HomeData;
import com.sydetra.music.LifecycleHelper;
import com.sydetra.music.MusicRefreshFooter;
import com.sydetra.music.MusicRefreshHeader;
import com.sydetra.music.MusicRepository;
import com.sydetra.music.HomeDataEvent;
import com.sydetra.music.PlayerService;
import com.sydetra.music.SchedulerProvider;
import com.sydetra.music.SpUtils;
import com.sydetra.music.SubscriberBase;
import com.sydetra.ll.ui.activity.LoadingActivity;
import com.sydetra.ll.ui.activity.ScreenLockActivity;

public class App extends AppContext<MusicRepository, AppView> {

    static {
        // Runs once when the class loads, so refresh layouts created afterwards use these as their
        // default header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            MusicRefreshHeader header = new MusicRefreshHeader(context);

            header.setColors(ContextCompat.getColor(context, R.color.seek_2), ContextCompat.getColor(context, R.color.seek_1));

            header.setWaveEnabled(false);
            return header;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new MusicRefreshFooter(context);
        });
    }

    public AppComponent appComponent;
    /**
     * A single fixed Runnable instance lets scheduleIdleCheck cancel the pending check with
     * removeCallbacks before posting a new one.
     */
    public Runnable idleRunnable = () -> onIdleTimeout();
    /**
     * Stays null until the first successful fetch in loadData.
     */
    public HomeData homeData;

    public MyLifecycleObserver.StateListener lifecycleObserver = new MyLifecycleObserver.StateListener() {

        @Override
        public void onPause() {
            LifecycleHelper.onPause(this);
            // The time of leaving the foreground, which onResume compares against to decide on the
            // splash.
            lastActiveTime = System.currentTimeMillis();
            Analytics.reset();
        }

        // Shows the resume ad once the app was in background longer than the configured interval
        @Override
        public void onResume() {
            LifecycleHelper.onResume(this);
            // Each return to the foreground starts the idle countdown anew.
            scheduleIdleCheck();
            // The splash is skipped when there is no usable current activity, when it is the
            // loading screen, or when the started activity is the lock screen. The idle check
            // above is scheduled regardless.
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity instanceof LoadingActivity || startedActivity instanceof ScreenLockActivity) {
                return;
            }

            // The config interval is in seconds and converted to milliseconds, and 0 falls back to
            // 15 s. For example, a configured 30 gives 30000 ms.
            long delay = getConfig().getResumeAdInterval() * 1000L;
            if(delay == 0) delay = 15000;

            if (loadingView == null) {
                // Inflated once and reused on later resumes.
                loadingView = (ViewGroup) LayoutInflater.from(App.this).inflate(R.layout.a8, null);
            }

            // Example: paused at t and resumed at t+20000 with a 15000 delay gives 20000 > 15000,
            // so the splash shows. A resume after exactly 15000 does not, since the comparison is
            // strict.
            if (System.currentTimeMillis() - lastActiveTime > delay) {
                // The view is detached from any earlier parent first, since a view that still has
                // a parent cannot be added to another. The cast requires that parent to be a
                // FrameLayout.
                FrameLayout parent = (FrameLayout) loadingView.getParent();
                if (parent != null) {
                    parent.removeView(loadingView);
                }

                // showSplash receives false when an ad is ready and true when none is.
                if (Analytics.isAdReady()) {
                    Analytics.showSplash(loadingView, false);
                } else {
                    Analytics.showSplash(loadingView, true);
                }
            }

        }

        @Override
        public void onStart() {
            LifecycleHelper.onStart(this);
        }

        @Override
        public void onStop() {
            LifecycleHelper.onStop(this);
        }

        @Override
        public void onDestroy() {
            LifecycleHelper.onDestroy(this);
        }
    };

    private void onIdleTimeout() {
        // Analytics.onIdle is reported only while at least one activity is counted as started.
        if (startedCount > 0) {
            Analytics.onIdle();
        }
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/sydetra/ll/state/App;->onCreate()V");
        // The SafeDK hook runs before super.onCreate, so it sees the application before the base
        // class starts up.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }



    @Override
    public void loadData() {
        AppInitializer.init(this);
        // The request runs on the IO scheduler and delivers on the UI thread. On error it is only
        // logged, and homeData keeps its previous value.
        presenter.fetchUserProfile()
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .subscribe(new SubscriberBase<HomeData>(null) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AppLog.log("===find=erorr=" + t.getMessage());
                    }

                    @Override
                    public void onNext(HomeData data) {
                        super.onNext(data);
                        // homeData is set before the HomeDataEvent is posted, so listeners can
                        // read getHomeData() when they receive it.
                        homeData = data;
                        EventBusManager.getDefault().post(new HomeDataEvent());
                        AppLog.log("===find=succ=");
                    }
                });
    }

    @Override
    public void onEvent(String name, int code, int extra) {

    }

    @Override
    public void initComponent() {
        // Writes false to LOG_DEBUG on every start.
        SpUtils.put(this, "LOG_DEBUG", false);

        DaggerMainComponent.Builder build = DaggerMainComponent.builder();
        build.appModule(new AppModule(this));
        appComponent = build.build();
        // BasePopup and DownLoadS read appComponent through getAppComponent, so they rely on this
        // having run first.
        appComponent.inject(this);
    }

    @Override
    public void initServices() {
        MyLifecycleObserver.getInstance().addChangeListener(lifecycleObserver);
        Analytics.init(this);
        // From API 26 on, a background app cannot start a plain service, so startForegroundService
        // is used. Any exception is swallowed, which leaves the service unstarted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try{
                startForegroundService(new Intent(App.this, PlayerService.class));
            }catch(Exception e) {}

        } else {
            startService(new Intent(App.this, PlayerService.class));
        }
        afterInit();
    }

    @Override
    public void onConfigLoaded(AppConfig appConfig, int state) {
        super.onConfigLoaded(appConfig, state);
        // Only state 1 resets and preloads ads; other states stop after the base handling.
        if (state == 1) {
            Analytics.reset();
            Analytics.preload(this);
        }
    }

    // Schedules the idle check; the interval defaults to 45 seconds
    public void scheduleIdleCheck() {
        // The variable ends up in milliseconds. A config of 30 gives 30000, and 0 or a negative
        // value gives 45000.
        int sec = AppContext.getInstance().getConfig().getIdleTimeout();
        if (sec <= 0) {
            sec = 45 * 1000;
        } else {
            sec *= 1000;
        }
        // Removing the pending callback first means repeated calls keep a single pending check,
        // restarting the countdown instead of stacking checks.
        handler.removeCallbacks(idleRunnable);
        handler.postDelayed(idleRunnable, sec);
    }

    public HomeData getHomeData() {
        return homeData;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed after the base context is attached, before later startup code
        // loads classes from secondary dex files.
        MultiDex.install(this);
    }
}
