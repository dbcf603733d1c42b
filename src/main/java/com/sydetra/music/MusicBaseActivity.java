/*
 * Serves as the shared base for music screens: it builds each screen through a fixed sequence of
 * subclass hooks, links a player bar to a bound playback service, and mirrors the service's state
 * into that bar and onto the event bus. Playback commands from the bar, playMusic and playList go
 * to musicService over binder calls. State comes back once through syncPlaybackState when the
 * service connects, and after that through playerCallback. The isResumed flag, set in onResume and
 * cleared in onPause, decides whether callbacks touch the play button or the account popup.
 * onDestroy undoes the setup in reverse.
 */
package com.sydetra.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.musicplay.LoadPopup;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.List;

public abstract class MusicBaseActivity<T extends MusicLoader, K extends BasePlayerView> extends BaseActivity
        implements BatchView {
    /**
     * Returned by ButterKnife.bind in createActivity; onDestroy unbinds it unless it is
     * Unbinder.EMPTY.
     */
    public Unbinder butterKnifeUnbinder;
    /**
     * Created by the subclass in initPresenter and attached right after; onDestroy detaches it and
     * sets it to null, so it can be null outside that span.
     */
    public T presenter;
    /**
     * Created lazily by showLoading; isLoadingShown tracks whether this class showed it and has
     * not yet asked it to close.
     */
    public LoadPopup loadingPopup;
    /**
     * Read through isActivityResumed by playerCallback and by onLayoutChanged, so screens in the
     * background skip that UI work.
     */
    public boolean isResumed;
    public boolean isLoadingShown;

    public DaoSession daoSession;
    /**
     * Static, so the 200 ms tap throttle in isDoubleClick is shared by every instance of every
     * subclass.
     */
    public static long lastClickTime;



    /**
     * Looked up in initPlayerView. It stays null if that lookup fails, which is why every use
     * below checks it.
     */
    public BasePlayerView playerView;


    /**
     * Holds the bundle passed to onCreate, which is null on a fresh start, so fragments can read
     * it later through getSavedState.
     */
    public Bundle savedState;

    /**
     * When true, setSystemUiFlags adds the light status bar flag; otherwise it adds only layout
     * stable.
     */
    public boolean isFullscreen = false;
    public AdLoader extraHelper;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/i2q;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        // Touches go through handleTouchEvent, so the quick-tap filter covers the whole screen.
        return handleTouchEvent(ev);
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered. A rejected down is consumed by returning true and reaches
        // no view, while the later move and up events of that gesture still go to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    private void onSystemUiVisibilityChanged(Window window, int visibility) {
        // Applies the full flag set again on any change and ignores the new visibility value, so
        // bars that the user reveals are hidden again.
        setSystemUiFlags(window);
    }

    /**
     * 不允许点击过快
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: with lastClickTime 1000 and now 1150 the gap is 150, so the tap is rejected. A
        // zero or negative gap, such as a second tap in the same millisecond or a clock that moved
        // back, is accepted.
        if (0 < timeD && timeD < 200) {
            return true;
        }
        // Only accepted taps move the reference time, so rejected taps don't extend the window: of
        // taps at 1000, 1150 and 1300, the first and the third are accepted.
        lastClickTime = time;
        return false;
    }

    private void dismissLoadingPopup() {
        // Expects loadingPopup to be non-null; hideLoading checks that before posting this.
        loadingPopup.dismiss();
    }

    /**
     * The parameters are those of View.OnLayoutChangeListener. For non-VIP
     * users on a resumed screen, a vertical move of the player bar dismisses the account popup.
     */
    private void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!AccountManager.getInstance().isVip() && isResumed) {
            if (top != oldTop){
                AccountManager.getInstance().getPopupManager().dismiss();
            }
        }
        AppLog.log((top != oldTop) + "=====addOnLayoutChangeListener====" + getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/i2q;->onCreate(Landroid/os/Bundle;)V");
        getIntent();
        // All setup lives in createActivity, which calls super.onCreate itself.
        createActivity(savedInstanceState);
    }

    public void createActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT makes the screen finish at once. It
        // returns before the content, bindings, bus registration and presenter are set up, so
        // onDestroy later runs with those fields still unset.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The subclass's window setup runs before setContentView, the point after which some
        // window features can no longer be requested.
        prepareWindow();
        setContentView(createContentView());

        this.savedState = savedInstanceState;

        // Binding needs the content view set just above, because it looks views up in it.
        butterKnifeUnbinder = ButterKnife.bind(this);
        EventBusManager.getInstance().register(this);

        if (shouldShowColorStatusBar()) {
            setStatusBarColor(com.library.musicplay.R.color.ooo00oo0ooooo0o);
        }

        initCallbacks();
        initPresenter();
        // The presenter is attached before the view, event and data hooks run, so those hooks can
        // already use it.
        if (presenter != null) {
            presenter.attach(this);
        }

        // Needs the content view, because it looks the player bar up by id.
        initPlayerView();

        // 调用子类实现的事件处理方法
        initEvents();

        initViews();
        initAds();
        initData();
        initListeners();
        // 检查是否需要设置全屏模式
        if (SpUtils.getBoolean(this, "IS_ACTION_BAR", false)) {
            applyImmersiveMode();
        }
        initFragments();
    }

    public abstract void initCallbacks();
    public void initPlayerView() {
        // Any exception here, such as a missing id leaving playerView null, is swallowed, so the
        // screen still opens but without working bar controls.
        try {
            playerView = findViewById(getPlayerViewId());
            // 设置控制监听
            playerView.setClickListener(new BasePlayerView.PlayerControlListener() {
                @Override
                public void onNext() {
                    try {
                        // musicService stays null until the service has connected.
                        if (musicService != null) {
                            musicService.playNext();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrevious() {
                    try {
                        if (musicService != null) {
                            musicService.playPrevious();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayClick() {
                    try {
                        if (musicService != null) {
                            musicService.togglePlay();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            // A vertical move of the bar can close the account popup; see onLayoutChanged.
            playerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        } catch (Exception e) {

        }
    }
    public void onServiceHook() {

    }
    public void openYoutube() {
        // Opens the site in an external viewer through the Application returned by
        // AccountManager.getInstance(). Starting an activity from a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK, which is set below.
        Uri uri = Uri.parse("http://www.youtube.com/");
        // 创建意图
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // 设置跳转行为
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 启动活动
        safeStartActivity(AccountManager.getInstance(), intent);
    }


    public void playMusic(MusicEntity entity, boolean isNow) {
        // VIP accounts queue the song at once; any exception there is printed and swallowed. Other
        // accounts need the overlay permission first, and those branches catch only
        // RemoteException.
        if (AccountManager.getInstance().isVip()){
            try {
                musicService.addToPlaylist(entity, isNow);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查是否已授予覆盖权限
                if (!Settings.canDrawOverlays(this)) {
                    // 如果尚未授予权限，请求用户授予权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    // Without the permission the song is not queued. The settings screen opens
                    // with request code 0, and playback has to be started again after the
                    // permission is granted.
                    safeStartActivityForResult(this, intent, 0);
                }else {
                    try {
                        musicService.addToPlaylist(entity, isNow);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                // Below Android 6.0 the overlay permission is granted at install time, so no check
                // is made.
                try {
                    musicService.addToPlaylist(entity, isNow);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Null until musicConnection reports the connection.
     */
    public IMusicService musicService;
    public ServiceConnection musicConnection = new ServiceConnection() {

        // 当服务断开连接的时候，执行相关的操作
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only unregisters playerCallback; the binding itself is released by unbindService in
            // onDestroy.
            unbindPlayerService();
        }

        // 服务绑定时，把IBinder对象转换成服务接口，才能调用服务里的方法。
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the service object itself within the same process and a binder
            // proxy otherwise.
            musicService = IMusicService.Stub.asInterface(service);
            // 获取当前正在播放的歌曲
            syncPlaybackState();
        }
    };




    /**
     * Pushes the full current state once, then registers playerCallback so that later changes
     * arrive as callbacks. Expects musicService to be set, as it is when musicConnection calls
     * this.
     */
    public void syncPlaybackState() {
        try {
            // 获取当前正在播放的歌曲信息
            MusicEntity current = musicService.getCurrentMusic();

            // 同步到各个UI组件
            if (playerView != null) {
                playerView.setPlayResoues(current);
                playerView.setPlayStatus(musicService.isPlaying());
                playerView.setProgress(musicService.getCurrentPosition(),
                        musicService.getBufferedPosition(),
                        musicService.getDuration());
            }

            // 如果有当前歌曲，发布事件
            if (current != null) {
                // Listeners get the song's id and play state. With no current song, a null id and
                // false tell them nothing is playing.
                EventBusManager.getInstance().post(
                        new MusicChangeEvent(current.getId(), musicService.isPlaying()));
            } else {
                EventBusManager.getInstance().post(
                        new MusicChangeEvent(null, false));
            }

            musicService.registerCallback(playerCallback);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing before the service connects; an error from the unregister call is printed and
     * swallowed.
     */
    public void unbindPlayerService() {
        try {
            if (musicService != null) {
                musicService.unregisterCallback(playerCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public abstract int getPlayerViewId();

    /**
     * 是否设置状态栏颜色（默认设置）。
     *
     * @return true：设置状态栏颜色，false：不设置。
     */
    public boolean shouldShowColorStatusBar() {
        return true;
    }


    

    /**
     * Second binding. Its connect and disconnect events reach onExtraInit and onServiceHook, which
     * are empty here for subclasses to override.
     */
    public ServiceConnection secondaryConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            secondaryService = DownloadService2.Stub.asInterface(service);

            // secondaryService is assigned first so that the hook can use it.
            onExtraInit();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onServiceHook();
        }
    };

    public void onExtraInit() {

    }

    public DownloadService2 secondaryService;
    public abstract void initViews();
    public abstract void initAds();
    @Override
    public Context getContext() {
        return this;
    }


    public ViewGroup getContentView() {
        Window window = getWindow();
        // android.R.id.content is the container that setContentView filled.
        return (ViewGroup) window.getDecorView().findViewById(android.R.id.content);

    }


    @Override
    public void hideLoading() {
        // Returns early when nothing was shown, so a call with no matching showLoading does
        // nothing.
        if (loadingPopup == null || !isLoadingShown) {
            return;
        }
        try {
            Log.e("jfydoalog", "==dis=" + isLoadingShown);
            // runOnUiThread lets callers on other threads use this; the flag is cleared here, on
            // the caller's thread.
            runOnUiThread(() -> dismissLoadingPopup());

            isLoadingShown = false;
        } catch (Exception e) {

        }

    }


    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * Returns the bar's top edge in screen pixels, for example 1800 when the bar sits 1800 px
     * down. It returns 0 when there is no bar, the same value as a bar at the very top.
     */
    public int getPlayerViewTop() {
        if (playerView != null) {
            int[] location = new int[2];
            playerView.getLocationOnScreen(location);
            return location[1]; // 返回控件顶部Y坐标
        }
        return 0;
    }

    public boolean hasPlayerView() {
        return playerView != null;
    }




    @Override
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadPopup(MusicBaseActivity.this);
        }
        // Both the popup's own state and the flag are checked, so repeated calls show it only
        // once.
        if (loadingPopup.isShowing() || isLoadingShown) {
            return;
        }
        try {
            Log.e("jfydoalog", "==show=");
            // The flag is set before showPopup, so if that call fails the flag stays true and
            // hideLoading will still try to dismiss.
            isLoadingShown = true;
            loadingPopup.showPopup();
        } catch (Exception e) {

        }
    }


    public void onSeekTo(long pos) {

    }

    public void onProgressUpdated(long position, long buffered, long duration) {

    }

    public abstract void onBackPressedHook();

    /**
     * Uses the same gating as playMusic but replaces the queue with list and starts at index. For
     * non-VIP users without the overlay permission, nothing plays and the settings screen opens.
     */
    public void playList(List<MusicEntity> list, int index) {
        if (AccountManager.getInstance().isVip()){
            try {
                musicService.setPlaylistAndPlay(list,index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查是否已授予覆盖权限
                if (!Settings.canDrawOverlays(this)) {
                    // 如果尚未授予权限，请求用户授予权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    safeStartActivityForResult(this, intent, 0);
                }else {
                    try {
                        musicService.setPlaylistAndPlay(list,index);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                try {
                    musicService.setPlaylistAndPlay(list,index);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    public void onPlayModeChanged(int mode) {
    }
    /**
     * playerCallback passes true for a favorite song, a paused state or no song, and false
     * otherwise; onMusicChanged passes the favorite state alone.
     */
    public abstract void updatePlayButton(boolean playOrFavorite);





    // 播放回调处理
    public PlaybackCallback playerCallback = new PlaybackCallback.Stub() {
        @Override
        public void onPlayStateChanged(boolean isPlaying) throws RemoteException {
            // 更新UI播放状态
            if (playerView != null) {
                playerView.setPlayStatus(isPlaying);
            }
            // The hook runs whether or not the screen is resumed; the event and button updates
            // below run only while it is.
            MusicBaseActivity.this.onPlayStatusChanged(isPlaying);
            if (isActivityResumed(MusicBaseActivity.this)) {

                MusicEntity current = musicService.getCurrentMusic();
                // 获取当前正在播放的歌曲
                if (current != null) {
                    EventBusManager.getInstance().post(
                            new MusicChangeEvent(musicService.getCurrentMusic().getId(), musicService.isPlaying()));
                    // The button changes only while the configured play mode is 2 or lower.
                    // Example: a song that is not a favorite passes false while playing and true
                    // once paused.
                    if (AccountManager.getInstance().getConfig().getPlayMode() <= 2) {
                        updatePlayButton(AccountManager.getInstance().isFavorite(musicService.getCurrentMusic()) || !isPlaying);
                    }
                } else {
                    EventBusManager.getInstance().post(
                            new MusicChangeEvent(null, false));
                    if (AccountManager.getInstance().getConfig().getPlayMode() <= 2) {
                        updatePlayButton(true);
                    }
                }


            }
        }

        @Override
        public void onMusicChanged(MusicEntity entity) throws RemoteException {
            if (playerView != null) {
                // Also runs with null, so the bar is updated before the early return.
                playerView.setPlayResoues(entity);
            }
            // A null entity stops here, so onEntityChanged is never called with null.
            if (entity == null) {
                return;
            }
            if (isActivityResumed(MusicBaseActivity.this)) {
                if (AccountManager.getInstance().getConfig().getPlayMode() <= 2) {
                    updatePlayButton(AccountManager.getInstance().isFavorite(entity));
                }
                AppLog.log("===refreshUIResouse===" + entity.getTitle());
            }
            // Called even when the screen is paused.
            MusicBaseActivity.this.onEntityChanged(entity);


        }

        @Override
        public void onProgress(long position, long buffered, long duration) throws RemoteException {
            // 更新进度条
            if (playerView != null) {
                playerView.setProgress(position, buffered, duration);
            }
            MusicBaseActivity.this.onProgressUpdated(position, buffered, duration);
        }

        @Override
        public void onPlayModeChanged(int mode) throws RemoteException {
            MusicBaseActivity.this.onPlayModeChanged(mode);
        }

        @Override
        public void onPositionChanged(long pos) throws RemoteException {
            MusicBaseActivity.this.onSeekTo(pos);
        }

    };

    public void onPlayStatusChanged(boolean isPlaying) {

    }
    public void onEntityChanged(MusicEntity entity) {
    }


    public static boolean isActivityResumed(MusicBaseActivity activity) {

        return activity.isResumed;

    }

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initEvents();
    @Override
    public void onBackPressed() {
        // For non-VIP users, an open account popup takes the first back press and the screen
        // stays.
        if (!AccountManager.getInstance().isVip() && AccountManager.getInstance().getPopupManager().isShowing()){
            AccountManager.getInstance().getPopupManager().dismiss();
            return;
        }
        super.onBackPressed();
        // The hook runs after the default back handling has already begun.
        onBackPressedHook();
    }

    @Override
    public void onDestroy() {

        // The callback is removed before unbinding so the service stops calling into this screen.
        // Each step has its own try, so one failure does not skip the rest; for example,
        // unbindService throws for a connection that was never bound.
        try {
            if (musicService != null) {
                musicService.unregisterCallback(playerCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            unbindService(musicConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unbindService(secondaryConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }

        // Undoes the registration made in createActivity.
        EventBusManager.getInstance().unregister(this);
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        if (butterKnifeUnbinder != null && butterKnifeUnbinder != Unbinder.EMPTY) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }

        // super.onDestroy runs last, after this screen's own resources are released.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleHelper.onPause(this);
        // From here on, playerCallback skips button and event updates.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleHelper.onResume(this);
        isResumed = true;
        // 检查是否需要设置全屏模式
        if (SpUtils.getBoolean(this, "IS_ACTION_BAR", false)) {
            // Applied on each resume as well as in createActivity, so a returning screen hides the
            // bars again.
            applyImmersiveMode();
        }
    }
    /**
     * 提供给子类/Fragment访问保存状态的方法
     */
    public Bundle getSavedState() {
        return savedState;
    }

    public abstract void prepareWindow();

    public abstract View createContentView();
    public void applyImmersiveMode() {
        final Window window = getWindow();
        setSystemUiFlags(window); // 设置初始标志
        View decorView = window.getDecorView();
        // The listener keeps the mode in force by applying the full flag set again whenever
        // visibility changes.
        decorView.setOnSystemUiVisibilityChangeListener(
                visibility -> onSystemUiVisibilityChanged(window, visibility)
        );
    }
    public void setSystemUiFlags(Window window) {
        int flags;

        // API 级别为 19（KitKat）及以上时使用粘性沉浸式模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both immersive flags are set; together with HIDE_NAVIGATION they keep the navigation
            // bar hidden until the user swipes from an edge.
            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            flags = View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        // isFullscreen 为 true 时使用浅色状态栏
        if (isFullscreen) {
            // A light status bar means dark status icons; it is used only when isFullscreen is
            // true.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        window.getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLifecycle() {
        // Streams bound here end only at DESTROY, no matter when they were subscribed.
        return bindUntilEvent(LifecycleEvent.DESTROY);
    }


    public abstract void initPresenter();
    /**
     * 初始化Fragments - 由子类实现
     */
    public abstract void initFragments();

    /**
     * color is a color resource id, as the value passed from createActivity shows; dark mode is
     * then turned off through StatusBarHelper.
     */
    public void setStatusBarColor(int color) {
        StatusBarBuilder builder = StatusBarBuilder.with(this);
        builder.setColor(color);
        builder.apply();

        StatusBarHelper.setDarkMode(this, false);
    }

    public static void safeStartActivity(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored. Otherwise the intent goes to BrandSafetyUtils.detectAdClick
        // before the application starts it.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        application.startActivity(intent);
    }

    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // Works like safeStartActivity but starts from an activity, so the result comes back
        // tagged with requestCode.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivityForResult(intent, requestCode);
    }
}
