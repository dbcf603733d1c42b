/*
 * Runs a floating overlay window that holds a YouTube player for a music queue and moves it
 * between five layouts kept in viewState: 0 docked over the app's player area (enterInAppMode), 1
 * a draggable small window (enterSmallWindow), 2 expanded (showInAppWindow), 3 landscape video
 * fullscreen (enterFullscreen) and 4 a dimmed locked view (enterFullscreenMode). The constructor
 * measures the screen, builds two sets of overlay layout params, inflates the views, binds
 * listeners and starts the player asynchronously, so the player is only usable after onReady. The
 * queue and track live in playlist and currentEntity, and setPlaylistAndPlay attaches the window
 * and cues the track. Player events update isPlaying, positionMs and durationMs and pass them to a
 * PlayerCallback, while lifecycle events and the close-system-dialogs broadcast re-pick the layout
 * through resumePlayback and restorePlayback.
 */
package com.sydetra.music;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.library.musicplay.MyLifecycleObserver;
import com.library.musicplay.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.play.ScreenLockView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract: subclasses provide the display hooks, and showCoverView and initPlayerUi are called
 * from this constructor, before a subclass's own field initializers and constructor body have run.
 */
public abstract class FloatPlayerManager {
    /**
     * The application context from AppContext, not the constructor argument; it is used for system
     * services, the receiver and preferences.
     */
    public Context appContext;
    public WindowManager windowManager;
    /**
     * Root overlay view; whether it is attached is read as getParent() != null, and several layout
     * methods return early while it is detached.
     */
    public ScreenLockView floatView;
    /**
     * Null until onReady delivers it; each use in this class checks for null first.
     */
    public YouTubePlayer player;
    /**
     * Own copy of the queue; it is replaced only when sizes or ids differ (see setPlaylist) and is
     * cleared by release.
     */
    public List<MusicEntity> playlist = new ArrayList<>();
    public MusicEntity currentEntity;//当前行
    /**
     * Set directly by play and pause calls and overwritten by onStateChange, where BUFFERING
     * counts as playing.
     */
    public boolean isPlaying;
    /**
     * Set by enterInAppMode (0), enterSmallWindow (1), showInAppWindow (2), enterFullscreen (3)
     * and enterFullscreenMode (4); dragging works only in 1, and 4 makes enterSmallWindow and
     * enterInAppMode return without change.
     */
    public int viewState = 0;//0=app内，1=小窗，2=展开，3=横屏全屏，4=锁屏
    /**
     * Measured once in the constructor from the full display size including system bars;
     * enterFullscreen swaps them for the landscape window.
     */
    public int screenWidth, screenHeight;
    /**
     * Lowest y the window may reach. On API 30+ it is the bounds height minus the bottom
     * system-bar inset, for example 2400 - 126 = 2274; earlier it is the app-area height plus the
     * status-bar height.
     */
    public int maxY;
    /**
     * Top limit for the window: the top system-bar inset on API 30+, the status-bar height before;
     * drags clamp y to it.
     */
    public int minY;
    /**
     * Last position in ms, set from onCurrentSecond as second × 1000 and reset to 0 when
     * setPlaylistAndPlay cues a new track.
     */
    public float positionMs;
    /** The video's duration in ms, as the player last reported it. */
    public float durationMs;
    /**
     * Cleared to -1 on every state change and on each accepted duration; while positive,
     * onVideoDuration divides it by 1000 and drops durations whose whole seconds differ.
     */
    public int pendingSeekSec;

    /**
     * Receives transport clicks and playback events; it may be null, so every call site checks it.
     */
    public PlayerCallback playerCallback;
    /**
     * 0 shows the list icon, 1 the single icon and any other value the random icon; read from the
     * PLAY_MODE preference in the constructor and from the callback in updatePlayModeIcon.
     */
    public int playMode = 0;

    public View mvButton;
    public ImageView backButton, toggleButton, shrinkButton, fullscreenButton, downloadButton, favoriteButton, expandButton;
    public ConstraintLayout mvLayout;
    public ImageView shuffleButton;
    public ImageView modeButton;
    public ImageView playModeIcon;
    public ConstraintLayout smallControls;
    public ConstraintLayout bottomControls;
    public ConstraintLayout fullControls;
    public TextView titleText, fullTitleText;
    public TextView smallTitleText;
    public ImageView coverImage;
    public TextView authorText;
    public ImageView pauseButton;
    public ImageView rewindButton;
    public ImageView prevButton;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView playlistButton;
    public ImageView dragHandle;
    public View topBar;
    public RecyclerView playlistView;
    public YouTubePlayerControls playerUi;

    /**
     * Cleared by the close-dialogs receiver just before it calls restorePlayback.
     */
    public boolean pendingRestore;
    public YouTubePlayerView youTubePlayerView;
    /**
     * Separate overlay that a small-window drag adds with smallLayoutParams and that is removed
     * when the drag ends or the window docks in the app.
     */
    public View closeTargetView;
    /**
     * Shown while the dragged window overlaps the close target, hidden otherwise.
     */
    public View closeHint;

    /**
     * Added to the player activity's reported player top when enterInAppMode places the window.
     */
    public int topOffset;
    public int portraitWidth;
    /**
     * Window width in the small layout and player-view width while docked in the app.
     */
    public int floatWidth;
    /**
     * The constructor reads it once to size smallLayoutParams, so a later change does not move or
     * resize the close target.
     */
    public int controlHeight;
    /**
     * Small-window position, saved when a drag ends outside the close target and restored by
     * enterSmallWindow.
     */
    public int savedX, savedY;
    /**
     * Height of both the window and the player view while docked in the app.
     */
    public int expandedHeight;
    /**
     * Added to minY as the player's top margin in state 4; showInAppWindow sets the margin back to
     * 0.
     */
    public int topInset;
    /**
     * Window brightness before state 4 forces it to 0.01; showInAppWindow puts it back, turning a
     * saved 0 into 1.
     */
    public float savedBrightness;
    /**
     * Set true by the lifecycle listener's onStart and onResume and false by onPause and onStop;
     * it decides between the docked, expanded and small layouts.
     */
    public boolean isAppForeground;

    /**
     * Layout params of floatView in every state; each mode method edits them in place and calls
     * updateViewLayout, and drags change x and y directly.
     */
    public final WindowManager.LayoutParams fullLayoutParams;
    /**
     * Used only for the close-target overlay, which sits at the bottom of the screen.
     */
    public final WindowManager.LayoutParams smallLayoutParams;

    /**
     * Field initializers, including the listeners declared further down, run before this body, so
     * they exist when the steps below register and bind them.
     */
    @SuppressLint("WrongConstant")
    public FloatPlayerManager(Context context) {
        AppLog.log("====FloatStateManager=");
        // lifecycleObserver is already built here because Java runs all field initializers before
        // the constructor body, whatever their position in the class.
        MyLifecycleObserver.getInstance().addChangeListener(lifecycleObserver);
        this.appContext = AppContext.getInstance().getApplicationContext();
        // Runs before windowManager, the screen sizes and the views are set, so an override cannot
        // rely on any of them yet.
        showCoverView();
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        //获取手机宽和高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30+ reads the bounds and system-bar insets from WindowMetrics; older versions
            // use the Display's real size and metrics instead.
            WindowMetrics mWindowMetrics = windowManager.getCurrentWindowMetrics();
            screenWidth = mWindowMetrics.getBounds().width();
            screenHeight = mWindowMetrics.getBounds().height();
            Insets insets = mWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            maxY = mWindowMetrics.getBounds().height() - insets.bottom;
            minY = insets.top;
            Log.e("jfy", mWindowMetrics.getBounds().height() + "=======" + insets.top + "==" + insets.bottom + "==" + insets.left + "==" + insets.right);
        } else {
            Point point = new Point();
            // The real size includes system decorations; maxY below adds the status-bar height to
            // the metrics height, e.g. 2200 + 80 = 2280.
            windowManager.getDefaultDisplay().getRealSize(point);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = point.x;
            screenHeight = point.y;
            minY = StatusBarHelper.getStatusBarHeight(appContext);
            maxY = outMetrics.heightPixels + minY;
            Log.e("jfy", maxY + "=======" + screenHeight + "==" + savedY + "==");
        }
        // 初始化悬浮窗参数
        this.fullLayoutParams = new WindowManager.LayoutParams();
        this.smallLayoutParams = new WindowManager.LayoutParams();
        // Overlay windows drawn over other apps need TYPE_APPLICATION_OVERLAY from API 26 and
        // TYPE_PHONE before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.fullLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            this.smallLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.fullLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            this.smallLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        fullLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        fullLayoutParams.gravity = Gravity.START | Gravity.TOP;
        smallLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // NOT_FOCUSABLE keeps key and IME input with the app underneath, NOT_TOUCH_MODAL passes
        // touches outside the window on, and only the player window keeps the screen on.
        this.fullLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.smallLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Starting size and position for the player window; showFloatWindow applies a mode method
        // right after adding the view, which replaces them.
        this.fullLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.fullLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.fullLayoutParams.format = PixelFormat.RGBA_8888;
        this.fullLayoutParams.y = minY;
        this.smallLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Pins the close target to the bottom edge: y = screenHeight - controlHeight, e.g. 2400 -
        // 200 = 2200.
        this.smallLayoutParams.height = controlHeight;
        this.smallLayoutParams.format = PixelFormat.RGBA_8888;
        this.smallLayoutParams.y = this.screenHeight - controlHeight;
        // Must precede the play-mode icon and setupPlayerView, which use the views found here.
        initViews();
        // 播放模式
        playMode = SpUtils.getInt(context, "PLAY_MODE", 0);
        // Same value-to-icon mapping as updatePlayModeIcon, applied to the saved mode.
        if (playMode == 0) {
            playModeIcon.setImageResource(R.drawable.ic_play_mode_list);
        } else if (playMode == 1) {
            playModeIcon.setImageResource(R.drawable.ic_play_mode_single);
        } else {
            playModeIcon.setImageResource(R.drawable.ic_play_mode_random);
        }

        // Abstract hook that runs once the views exist but before the player is ready.
        initPlayerUi();
        // Starts the asynchronous player load and binds every click and touch listener.
        setupPlayerView();
    }

    public abstract void showCoverView();

    /**
     * The transport handlers only forward to playerCallback and do nothing while it is null.
     */
    private void onPreviousClick(View view) {
        if (playerCallback != null) {
            playerCallback.onPreviousTrack();
        }
    }

    private void onNextClick(View view) {
        if (playerCallback != null) {
            playerCallback.onNextTrack();
        }
    }

    private void onPlayPauseClick(View view) {
        if (playerCallback != null) {
            playerCallback.onPlayPause();
        }
    }

    /**
     * Bound to the drag handle's click; it expands only from the docked (0) or small (1) layout.
     */
    private void onShrinkClick(View view) {
        if (viewState == 1 || viewState == 0) {
            showInAppWindow();
        }
    }

    private void onMinimizeClick(View view) {
        enterSmallWindow();
    }

    private void onFullscreenClick(View view) {
        enterFullscreenMode();
    }

    /**
     * Bound to mvLayout, which is visible only while docked; it expands only from states 0 or 1.
     */
    private void onEnterClick(View view) {
        if (viewState == 1 || viewState == 0) {
            this.showInAppWindow();
        }
    }

    /**
     * In the background the subclass may pause first; resumePlayback then chooses docked or small
     * layout.
     */
    private void onVideoClick(View view) {
        if (!isAppForeground) {
            pauseIfNeeded();
        }
        resumePlayback();
    }

    /**
     * Queries the favorite state in the background and hands it to onFavoriteChecked.
     */
    private void onFavoriteClick(View view) {
        loadIsLocalAndShow();
    }

    /**
     * Only for entries with is_mv == 1: opens the video id on a YouTube watch page from 0 seconds
     * through ACTION_VIEW, with NEW_TASK so it can start outside an activity, then re-picks the
     * layout.
     */
    private void onMvClick(View view) {
        if (currentEntity != null && currentEntity.getIs_mv() == 1) {
            String url = "http://www.youtube.com/watch?v=" + currentEntity.getId() + "#t=0";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getInstance().startActivity(intent);
            resumePlayback();
        }
    }

    /**
     * Hands the entry to the subclass and reports true to onDownloadResult at once, without
     * waiting for the download.
     */
    private void onDownloadClick(View view) {
        if (currentEntity == null) {
            return;
        }
        downloadEntity(currentEntity);
        onDownloadResult(true);
    }

    /**
     * Bound to the back button; it leaves the expanded layout through resumePlayback.
     */
    private void onResumePlayback(View view) {
        this.resumePlayback();
    }

    private void onRestoreClick(View view) {
        restoreSize();
    }

    public abstract void restoreSize();

    /**
     * Changes no mode itself: updatePlayModeIcon re-reads it from the callback's getPlayMode and
     * redraws the icon.
     */
    private void onPlayModeClick(View view) {
        updatePlayModeIcon();
    }

    /** Shows or hides the queue. */
    private void onPlaylistClick(View view) {
        // Toggles between VISIBLE and GONE, so a hidden list takes no layout space.
        playlistView.setVisibility(playlistView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Always updates the UI through setPlayingState, but pauses the YouTube player only when
     * currentEntity is null or AppContext.isCurrent returns false for it.
     */
    public void pauseVideo() {
        AppLog.log("===pauseVideo=");
        setPlayingState(false);
        if (currentEntity == null || !AppContext.getInstance().isCurrent(currentEntity)) {
            if (player != null) {
                AppLog.log("===pauseVideo 1=");
                player.pause();
                isPlaying = false;
            }
        }
    }

    public abstract void setPlayingState(boolean playing);

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Because currentEntity is cleared first, pauseVideo takes its null branch and pauses the
     * player. The detach step runs only while floatView is attached, which keeps
     * unregisterReceiver paired with the registration in showFloatWindow; cueVideo with the
     * literal id "null" replaces the loaded video without starting it.
     */
    public void release() {
        this.currentEntity = null;
        playlist.clear();
        if (floatView != null && floatView.getParent() != null) {
            this.pauseVideo();
            if (player != null) {
                player.cueVideo("null", 0);
            }
            appContext.unregisterReceiver(closeDialogsReceiver);
            windowManager.removeView(floatView);
        }
    }

    /**
     * Compares ids position by position; the copy and updatePlaylist run only when the size or
     * some id differs. Example: [a,b,c] against [a,x,c] differs at index 1 and is replaced, [a,b]
     * against [a,b,c] on size alone, and an identical list is left as is. Scrolling runs in every
     * case, with indexOf relying on MusicEntity.equals and giving -1 when the current entry is
     * absent.
     */
    public void setPlaylist(List<MusicEntity> newPlaylist) {
        int size = playlist.size();
        if (size == newPlaylist.size()) {
            boolean same = true;
            for (int i = 0; i < size; i++) {
                MusicEntity entity = playlist.get(i);
                MusicEntity newEntity = newPlaylist.get(i);
                if (!TextUtils.equals(entity.getId(), newEntity.getId())) {
                    same = false;
                    break;
                }
            }
            if (!same) {
                playlist.clear();
                playlist.addAll(newPlaylist);
                updatePlaylist(newPlaylist);
            }

        } else {
            playlist.clear();
            playlist.addAll(newPlaylist);
            updatePlaylist(newPlaylist);
        }
        playlistView.scrollToPosition(newPlaylist.indexOf(currentEntity));
    }

    /**
     * refreshFloat first attaches the overlay if needed, so the layout calls that follow find it
     * attached; the queue diff then works as in setPlaylist.
     */
    public void setPlaylistAndPlay(List<MusicEntity> newPlaylist, MusicEntity entityClicked) {
        refreshFloat();
        int size = playlist.size();
        if (size == newPlaylist.size()) {
            boolean same = true;
            for (int i = 0; i < size; i++) {
                MusicEntity entity = playlist.get(i);
                MusicEntity newEntity = newPlaylist.get(i);
                if (!TextUtils.equals(entity.getId(), newEntity.getId())) {
                    same = false;
                    break;
                }
            }
            if (!same) {
                playlist.clear();
                playlist.addAll(newPlaylist);
                updatePlaylist(newPlaylist);
            }

        } else {
            playlist.clear();
            playlist.addAll(newPlaylist);
            updatePlaylist(newPlaylist);
        }
        playlistView.scrollToPosition(newPlaylist.indexOf(entityClicked));

        // 初始化播放器
        currentEntity = entityClicked;
        // When AppContext does not report the entry as current, the YouTube player cues and plays
        // it and the drag handle hides; with no player yet the handle stays visible and onReady
        // later repeats this call. When it is current, the YouTube player is paused and
        // onEntityChanged is told instead.
        if (currentEntity != null) {
            if (!AppContext.getInstance().isCurrent(entityClicked)) {
                if (player != null) {
                    player.cueVideo(entityClicked.getId(), 0.0f);
                    // The cued video starts at 0; onVideoDuration reports this position with its length.
                    positionMs = 0;
                    player.play();
                    isPlaying = true;
                    dragHandle.setVisibility(View.INVISIBLE);
                } else {
                    dragHandle.setVisibility(View.VISIBLE);
                }
            } else {
                if (player != null) {
                    player.pause();
                    isPlaying = false;
                }
                onEntityChanged(currentEntity);
                dragHandle.setVisibility(View.VISIBLE);
            }
            // The abstract hook with pause = true, called in both branches, separate from
            // player.cueVideo above.
            cueVideo(currentEntity.getId(), true);
            titleText.setText(currentEntity.getTitle());
            fullTitleText.setText(currentEntity.getTitle());
            smallTitleText.setText(currentEntity.getTitle());
            authorText.setText(currentEntity.getAuthor());

            // After the text fields are filled, the download button is hidden when
            // getNetworkType() is below 3 or the track is local and shown otherwise, until the
            // async check below reports.
            updateEntityInfo(currentEntity);
            //下载按钮
            if (AppContext.getInstance().getSettings().getNetworkType() < 3) {
                this.downloadButton.setVisibility(View.GONE);
            } else if (currentEntity.getIsLocalMusic()) {
                this.downloadButton.setVisibility(View.GONE);
            } else {
                this.downloadButton.setVisibility(View.VISIBLE);
            }
            // 异步检查
            checkMvAvailable();
            // Both checks read currentEntity when their observable runs, not when scheduled, and
            // deliver results to onMvChecked and onDownloadResult.
            checkAndShowDownload();
        }
    }

    public final void setWindowFlag(boolean isFullscreen) {
    }

    /**
     * Does nothing while detached or in state 4; from state 3 it first leaves the library's
     * fullscreen.
     */
    public void enterSmallWindow() {
        if (this.floatView.getParent() == null) {
            return;
        }
        if (this.viewState == 3) {
            youTubePlayerView.exitFullScreen();
        } else if (this.viewState == 4) {
            return;
        }
        if (this.playerUi != null) {
            this.playerUi.setControlsVisible(false);
        }

        smallControls.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        this.viewState = 1;
        mvLayout.setVisibility(View.GONE);
        // Width 0 with an end constraint makes the player view match its constraints, i.e. fill
        // the window's width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        youTubePlayerView.setLayoutParams(layoutParams);

        // 回到面板
        this.fullLayoutParams.width = this.floatWidth;
        // Window returns to floatWidth at the last dragged position; before any drag savedX and
        // savedY are 0.
        this.fullLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.fullLayoutParams.x = this.savedX;
        this.fullLayoutParams.y = this.savedY;
        windowManager.updateViewLayout(this.floatView, this.fullLayoutParams);
        AppLog.log("===entersmall===");
    }

    /**
     * Enters state 4 without checking attachment or the current state; showInAppWindow, also bound
     * as floatView's scroll listener, undoes every step here.
     */
    public final void enterFullscreenMode() {
        this.viewState = 4;
        if (this.playerUi != null) {
            this.playerUi.setControlsVisible(false);
        }
        this.floatView.setCanScroll(true);

        smallControls.setVisibility(View.GONE);
        this.bottomControls.setVisibility(View.GONE);
        fullControls.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        layoutParams.topMargin = topInset + minY;
        layoutParams.width = portraitWidth;
        youTubePlayerView.setLayoutParams(layoutParams);
        // Saves the current brightness before forcing the window to 0.01 of full.
        this.savedBrightness = this.fullLayoutParams.screenBrightness;
        this.fullLayoutParams.screenBrightness = 0.01f;
        this.windowManager.updateViewLayout(this.floatView, this.fullLayoutParams);
    }

    /**
     * Swaps width and height for a landscape window at 0,0, e.g. a 1080 × 2400 measure gives a
     * 2400 × 1080 window.
     */
    public void enterFullscreen() {
        this.youTubePlayerView.enterFullScreen();
        this.viewState = 3;
        // From API 28 the window may also extend into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.fullLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        this.fullLayoutParams.x = 0;
        this.fullLayoutParams.y = 0;
        this.fullLayoutParams.width = this.screenHeight;
        this.fullLayoutParams.height = this.screenWidth;
        this.windowManager.updateViewLayout(this.floatView, this.fullLayoutParams);

        smallControls.setVisibility(View.GONE);
        this.bottomControls.setVisibility(View.GONE);
    }

    public void onMinimize() {
        enterSmallWindow();
    }

    public abstract void onDownloadResult(Boolean exist);

    /**
     * Moves the YouTube player only for an entry AppContext does not report as current. seekTo
     * takes seconds and progress / 1000 is integer division, so 65400 ms seeks to 65; durationMs
     * is cast to long, dropping its fraction.
     */
    public void onProgress(long progress, long maxProgress, long loadedProgress) {
        if (loadedProgress == -1) {
            // -1 means no duration was given, so the last duration the video reported is used.
            loadedProgress = (long) durationMs;
        }
        if (currentEntity == null) {
            return;
        }
        if (!AppContext.getInstance().isCurrent(currentEntity)) {
            if (this.player != null) {
                this.player.seekTo(progress / 1000);
            }
        }
        // Argument order matches onProgressUpdate(currentMs, totalMs): the position, then the
        // duration the caller passes last.
        onProgressUpdate(progress, loadedProgress);
    }

    public abstract void onProgressUpdate(float currentMs, float totalMs);

    /**
     * The parameter hides the field, so the check uses the passed entity: not current means play;
     * current means a playing YouTube player is paused instead.
     */
    public void startVideo(MusicEntity currentEntity) {
        AppLog.log("===startVideo=");
        this.setPlayingState(true);
        if (!AppContext.getInstance().isCurrent(currentEntity)) {
            if (this.player != null) {
                this.player.play();
                isPlaying = true;
            }
        } else {
            if (isPlaying()) {
                if (this.player != null) {
                    this.player.pause();
                    isPlaying = false;
                }
            }
        }
    }

    /**
     * True only when attached and viewState is 2, the layout showInAppWindow sets, not the docked
     * state 0.
     */
    public boolean isInAppMode() {
        if (this.floatView.getParent() == null) {
            return false;
        }
        return this.viewState == 2;
    }

    public void refreshFloat() {
        this.showFloatWindow();
    }

    /**
     * Synchronized and acts only while detached, so calls made once attached do nothing. If
     * addView throws, the exception is swallowed before the receiver is registered and the view
     * stays detached.
     */
    public final synchronized void showFloatWindow() {
        if (this.floatView.getParent() == null) {
            try {
                // 显示悬浮窗
                IntentFilter closeDialogs = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // The receiver is registered only once addView has succeeded, and release
                // unregisters it only while the view is attached. This keeps both calls paired and
                // avoids unregistering a receiver that was never registered.
                this.windowManager.addView(this.floatView, this.fullLayoutParams);

                appContext.registerReceiver(closeDialogsReceiver, closeDialogs);

                // Docks over the app only when it is in front, the current activity is a
                // MusicBaseActivity and the player activity has a player view; otherwise it starts
                // as the small window. Setting viewState first means a leftover 4 cannot make the
                // mode method return early, and the docked layout is applied again 300 ms later
                // with the player activity's position at that moment.
                if (isAppForeground &&
                        AppContext.getInstance().getCurrentActivity() != null &&
                        AppContext.getInstance().getCurrentActivity() instanceof MusicBaseActivity &&
                        AppContext.getInstance().getPlayerActivity() != null &&
                        AppContext.getInstance().getPlayerActivity().hasPlayerView()) {
                    viewState = 0;
                    this.enterInAppMode();
                    floatView.postDelayed(this::onDelayedInApp, 300);
                } else {
                    viewState = 1;
                    this.enterSmallWindow();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void onDelayedInApp() {
        this.enterInAppMode();
    }

    /**
     * Returns while detached or in state 4; otherwise it removes a leftover close target and lets
     * the subclass pause when the app is in the background.
     */
    public void enterInAppMode() {
        if (this.floatView.getParent() == null) {
            return;
        }
        if (this.viewState == 4) {
            return;
        }
        if (closeTargetView.getParent() != null) {
            windowManager.removeView(closeTargetView);
            this.closeHint.setVisibility(View.INVISIBLE);
        }
        if (!isAppForeground) {
            pauseIfNeeded();
        }
        if (this.playerUi != null) {
            this.playerUi.setControlsVisible(false);
        }
        smallControls.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        this.viewState = 0;
        // Player view gets a fixed floatWidth × expandedHeight and drops its end constraint so it
        // keeps that width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        layoutParams.width = floatWidth;
        layoutParams.height = expandedHeight;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        youTubePlayerView.setLayoutParams(layoutParams);
        mvLayout.setVisibility(View.VISIBLE);
        // 回到面板
        this.fullLayoutParams.width = this.screenWidth;
        // The window spans the screen width at x 0 and keeps its previous y when there is no
        // player activity.
        this.fullLayoutParams.height = expandedHeight;
        this.fullLayoutParams.x = 0;
        if (AppContext.getInstance().getPlayerActivity() != null) {

            int oldTop = AppContext.getInstance().getPlayerActivity().getPlayerViewTop();

            // A nonzero top gives top + topOffset. A zero top puts the window at the bottom:
            // screenHeight - expandedHeight with the IS_ACTION_BAR preference, else maxY -
            // expandedHeight, e.g. 2274 - 600 = 1674.
            int top = oldTop != 0 ? oldTop + topOffset : SpUtils.getBoolean(appContext, "IS_ACTION_BAR", false) ? screenHeight - expandedHeight : maxY - expandedHeight;
            this.fullLayoutParams.y = top;
        }
        this.windowManager.updateViewLayout(floatView, this.fullLayoutParams);
        AppLog.log("===enterinapp===");
    }

    /**
     * Fullscreen (3) goes to the expanded layout, expanded (2) re-picks via resumePlayback, other
     * states stay as they are.
     */
    public void restorePlayback() {
        if (viewState == 3) {
            this.showInAppWindow();
        } else if (viewState == 2) {
            this.resumePlayback();
        }
    }

    /**
     * Same test as showFloatWindow plus getPlayerState() == 0; when any part fails,
     * enterSmallWindow runs, subject to its own guards.
     */
    public void resumePlayback() {
        if (isAppForeground &&
                AppContext.getInstance().getCurrentActivity() != null &&
                AppContext.getInstance().getCurrentActivity() instanceof MusicBaseActivity &&
                AppContext.getInstance().getPlayerActivity() != null &&
                AppContext.getInstance().getPlayerActivity().hasPlayerView() &&
                AppContext.getInstance().getPlayerState() == 0) {
            this.enterInAppMode();
        } else {
            enterSmallWindow();
        }
    }

    public abstract void pauseIfNeeded();

    /**
     * Enters state 2 from any state: from 3 it leaves the library's fullscreen, from 4 it undoes
     * the locked layout and restores brightness.
     */
    public final void showInAppWindow() {
        if (this.playerUi != null) {
            this.playerUi.setControlsVisible(true);
        }
        if (this.viewState == 3) {
            this.youTubePlayerView.exitFullScreen();
        } else if (this.viewState == 4) {
            this.floatView.setCanScroll(false);

            smallControls.setVisibility(View.VISIBLE);
            this.bottomControls.setVisibility(View.VISIBLE);
            fullControls.setVisibility(View.GONE);
            if (savedBrightness == 0) savedBrightness = 1;
            this.fullLayoutParams.screenBrightness = savedBrightness;
        }
        // Reads viewState before it is overwritten below, so the toggle and shrink buttons show
        // only when coming from the small window.
        if (this.viewState == 1) {
            toggleButton.setVisibility(View.VISIBLE);
            shrinkButton.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setVisibility(View.INVISIBLE);
            this.shrinkButton.setVisibility(View.GONE);
        }
        this.viewState = 2;
        mvLayout.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.width = 0;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        youTubePlayerView.setLayoutParams(layoutParams);

        Log.e("jfyv", "======start==");
        this.fullLayoutParams.width = this.screenWidth;
        this.fullLayoutParams.x = 0;
        // In the foreground the window starts at 0 with height screenHeight under the
        // IS_ACTION_BAR preference or maxY otherwise; in the background it starts at minY with
        // height maxY - minY, e.g. 2274 - 80 = 2194, and the top bar is hidden.
        fullLayoutParams.y = isAppForeground ? 0 : minY;
        if (isAppForeground) {
            if (SpUtils.getBoolean(appContext, "IS_ACTION_BAR", false)) {
                fullLayoutParams.height = this.screenHeight;
            } else {
                fullLayoutParams.height = maxY;
            }
            topBar.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.GONE);
            fullLayoutParams.height = maxY - minY;
        }
        this.windowManager.updateViewLayout(this.floatView, this.fullLayoutParams);
        smallControls.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        checkMvAvailable();
        this.checkAndShowDownload();
    }

    /**
     * The callback's mode wins when present; without a callback the stored playMode is redrawn
     * unchanged.
     */
    public final void updatePlayModeIcon() {
        if (playerCallback != null) {
            playMode = playerCallback.getPlayMode();
        }
        if (playMode == 0) {
            playModeIcon.setImageResource(R.drawable.ic_play_mode_list);
        } else if (playMode == 1) {
            playModeIcon.setImageResource(R.drawable.ic_play_mode_single);
        } else {
            playModeIcon.setImageResource(R.drawable.ic_play_mode_random);
        }
    }

    public abstract void cueVideo(String currentEntityId, boolean pause);

    /**
     * The layout must contain each id, as later methods use these fields without null checks.
     */
    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // closeTargetView is inflated with no parent and stays detached until a drag adds it as
        // its own overlay.
        this.floatView = (ScreenLockView) layoutInflater.inflate(R.layout.layout_float_player, null);
        this.closeTargetView = layoutInflater.inflate(R.layout.layout_float_close, null);
        this.youTubePlayerView = this.floatView.findViewById(R.id.youtube_player_view);
        this.closeHint = floatView.findViewById(R.id.close_hint);
        this.smallControls = floatView.findViewById(R.id.small_controls);
        this.bottomControls = floatView.findViewById(R.id.bottom_controls);
        this.fullControls = floatView.findViewById(R.id.full_controls);
        this.topBar = floatView.findViewById(R.id.top_bar);
        AppInfoUtils.fitStatusBar(appContext, topBar);
        this.backButton = this.floatView.findViewById(R.id.back_button);
        this.toggleButton = this.floatView.findViewById(R.id.toggle_button);
        this.shrinkButton = this.floatView.findViewById(R.id.shrink_button);
        this.expandButton = this.floatView.findViewById(R.id.expand_button);
        this.mvButton = this.floatView.findViewById(R.id.mv_button);
        this.favoriteButton = this.floatView.findViewById(R.id.favorite_button);
        this.downloadButton = this.floatView.findViewById(R.id.download_button);
        this.fullscreenButton = this.floatView.findViewById(R.id.fullscreen_button);
        this.playlistView = floatView.findViewById(R.id.playlist_view);
        this.mvLayout = this.floatView.findViewById(R.id.mv_layout);
        //ui
        this.shuffleButton = this.floatView.findViewById(R.id.shuffle_button);
        this.modeButton = this.floatView.findViewById(R.id.mode_button);
        this.playModeIcon = floatView.findViewById(R.id.play_mode_icon);
        this.pauseButton = floatView.findViewById(R.id.pause_button);
        this.playlistButton = floatView.findViewById(R.id.playlist_button);
        this.rewindButton = floatView.findViewById(R.id.rewind_button);
        this.prevButton = floatView.findViewById(R.id.prev_button);
        this.playButton = floatView.findViewById(R.id.play_button);
        this.nextButton = floatView.findViewById(R.id.next_button);

        //small
        this.dragHandle = floatView.findViewById(R.id.drag_handle);
        this.titleText = floatView.findViewById(R.id.title_text);
        this.fullTitleText = floatView.findViewById(R.id.full_title_text);
        this.smallTitleText = floatView.findViewById(R.id.small_title_text);
        this.coverImage = floatView.findViewById(R.id.cover_image);
        this.authorText = floatView.findViewById(R.id.author_text);
    }

    /**
     * Switches the play mode; the shuffle and mode buttons are bound to it below.
     */
    public View.OnClickListener playModeClickListener = this::onPlayModeClick;
    /**
     * Runs onNextTrack; the next button is bound to it below.
     */
    public View.OnClickListener nextClickListener = this::onNextClick;

    /**
     * Runs onPreviousTrack; the prev and rewind buttons are bound to it below.
     */
    public View.OnClickListener prevClickListener = this::onPreviousClick;

    /**
     * Runs onPlayPause; the play and pause buttons are bound to it below.
     */
    public View.OnClickListener playPauseClickListener = this::onPlayPauseClick;

    public abstract void setPlayerUi(PlayerControls playerUi);

    public final void setupPlayerView() {
        // controls(0) turns off the iframe player's own controls; YouTubePlayerControls supplies
        // them instead.
        IFramePlayerOptions playerOptions = new IFramePlayerOptions.Builder()
                .controls(0)
                .build();
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            // Runs asynchronously after initialization, so anything that needs player or playerUi
            // must wait for this point.
            @Override
            public void onReady(@NonNull YouTubePlayer player) {
                dragHandle.setVisibility(View.INVISIBLE);
                FloatPlayerManager.this.player = player;
                youTubePlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

                // Controls start hidden with share and seek bar off; setPlayerUi hands them to the
                // subclass.
                playerUi = new YouTubePlayerControls(youTubePlayerView, player);
                FloatPlayerManager.this.youTubePlayerView.setCustomPlayerUi(playerUi.getRootView());
                FloatPlayerManager.this.playerUi.setControlsVisible(false);
                FloatPlayerManager.this.playerUi.setShareVisible(false);
                FloatPlayerManager.this.playerUi.setSeekBarVisible(false);
                setPlayerUi(playerUi);
                // Fullscreen button toggles between states 3 and 2.
                playerUi.setFullscreenListener(view -> {
                    if (viewState == 3) {
                        showInAppWindow();
                    } else {
                        enterFullscreen();
                    }
                });
                playerUi.setPlayClickListener(view -> {
                    if (viewState == 1 || viewState == 0) {
                        showInAppWindow();
                    }
                });
                // Lets the small window be dragged from the video area, using the same listener as
                // the drag handle.
                playerUi.setPlayTouchListener(touchListener);

                // Fullscreen-only controls match the library's current fullscreen state; the
                // fullscreen listener below keeps them in step later.
                if (youTubePlayerView.isFullScreen()) {
                    playerUi.setThumbnailVisible(true);
                    playerUi.setActionVisible(true);
                    playerUi.setFullscreenVisible(true);
                } else {
                    playerUi.setThumbnailVisible(false);
                    playerUi.setFullscreenVisible(false);
                    playerUi.setActionVisible(false);
                }
                // While detached nothing is replayed. Otherwise a track chosen before the player
                // was ready is replayed; passing playlist itself makes the diff find no change, so
                // only the track is handled.
                if (floatView.getParent() == null) {
                    return;
                }
                if (currentEntity != null) {
                    setPlaylistAndPlay(playlist, currentEntity);
                }
            }

            // Every state change clears pendingSeekSec, and a detached window pauses the player.
            @Override
            public void onStateChange(@NonNull YouTubePlayer player, PlayerState playerState) {
                super.onStateChange(player, playerState);
                if (playerState == PlayerState.ENDED) {
                    isPlaying = false;
                } else if (playerState == PlayerState.PAUSED) {
                    isPlaying = false;
                } else if (playerState == PlayerState.PLAYING) {
                    isPlaying = true;
                } else if (playerState == PlayerState.UNSTARTED) {
                    isPlaying = false;
                } else if (playerState == PlayerState.BUFFERING) {
                    isPlaying = true;
                }
                AppLog.log("===onStateChange===" + playerState);
                pendingSeekSec = -1;
                if (floatView.getParent() == null) {
                    pauseVideo();
                    return;
                }
                // For an entry AppContext reports as current, only isPlaying changes; UI and
                // callback are left alone.
                if (AppContext.getInstance().isCurrent(currentEntity)) {
                    return;
                }
                // BUFFERING and UNSTARTED change only isPlaying, while ENDED leaves the next step
                // to onPlaybackEnded.
                if (playerState == PlayerState.PLAYING) {
                    setPlayingState(true);
                    if (playerCallback != null) {
                        playerCallback.onPlayingChanged(true);
                    }
                } else if (playerState == PlayerState.ENDED) {
                    if (playerCallback != null) {
                        playerCallback.onPlaybackEnded();
                    }
                } else if (playerState == PlayerState.PAUSED) {
                    setPlayingState(false);
                    AppLog.log("====yt==paused=");
                    if (playerCallback != null) {
                        playerCallback.onPlayingChanged(false);
                    }
                }
            }

            // second is in seconds, so 12.5 gives positionMs 12500; it goes to onSeek on every
            // tick and the player is paused whenever the window is detached.
            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer player, float second) {
                super.onCurrentSecond(player, second);

                if (floatView.getParent() == null) {
                    pauseVideo();
                    return;
                }
                positionMs = second * 1000;
                if (playerCallback != null) {
                    playerCallback.onSeek(positionMs);
                }
            }

            // Errors reach only the base listener; no field or UI state changes.
            @Override
            public void onError(@NonNull YouTubePlayer player, @NonNull PlayerError error) {
                super.onError(player, error);
            }


            // With a positive pendingSeekSec, reports whose whole seconds differ from
            // pendingSeekSec / 1000 are dropped and the pending value kept, e.g. 215000 accepts
            // 215.4 but ignores 180.0. Otherwise the duration in ms goes to both the callback and
            // onProgressUpdate.
            @Override
            public void onVideoDuration(@NonNull YouTubePlayer player, float duration) {
                super.onVideoDuration(player, duration);
                if (pendingSeekSec > 0) {
                    int sec = pendingSeekSec / 1000;
                    if (sec != (int) duration) {
                        return;
                    }
                }
                pendingSeekSec = -1;
                durationMs = duration * 1000;
                if (playerCallback != null) {
                    playerCallback.onProgress(positionMs, durationMs);
                }
                onProgressUpdate(positionMs, duration * 1000);
            }
        }, playerOptions);

        // playerUi is set in onReady right after player, so the player != null checks also cover
        // playerUi.
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setWindowFlag(true);
                if (player != null) {
                    playerUi.setThumbnailVisible(true);
                    playerUi.setFullscreenVisible(true);
                    playerUi.setActionVisible(true);
                }
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                if (viewState == 2) {
                    setWindowFlag(false);
                }
                if (player != null) {
                    playerUi.setThumbnailVisible(false);
                    playerUi.setFullscreenVisible(false);
                    playerUi.setActionVisible(false);
                }
            }
        });

        // mvLayout is visible only in the docked layout (state 0), where a tap expands the window.
        mvLayout.setOnClickListener(this::onEnterClick);
        mvButton.setOnClickListener(this::onMvClick);
        backButton.setOnClickListener(this::onResumePlayback);
        toggleButton.setOnClickListener(this::onVideoClick);

        shrinkButton.setOnClickListener(this::onMinimizeClick);
        expandButton.setOnClickListener(this::onRestoreClick);
        fullscreenButton.setOnClickListener(this::onFullscreenClick);
        downloadButton.setOnClickListener(this::onDownloadClick);
        favoriteButton.setOnClickListener(this::onFavoriteClick);
        playModeIcon.setOnClickListener(this::onPlayModeClick);
        // A scroll on the lock view leaves state 4 through showInAppWindow.
        floatView.setScrollListener(this::showInAppWindow);
        this.shuffleButton.setOnClickListener(this.playModeClickListener);
        this.modeButton.setOnClickListener(this.playModeClickListener);
        this.rewindButton.setOnClickListener(this.prevClickListener);
        this.pauseButton.setOnClickListener(this.playPauseClickListener);
        this.playlistButton.setOnClickListener(this::onPlaylistClick);
        this.prevButton.setOnClickListener(this.prevClickListener);
        this.playButton.setOnClickListener(this.playPauseClickListener);
        this.nextButton.setOnClickListener(this.nextClickListener);
        // The handle both drags and clicks: the touch listener returns false on press and on small
        // moves, so the click still fires.
        dragHandle.setOnTouchListener(touchListener);
        dragHandle.setOnClickListener(this::onShrinkClick);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is sent when system dialogs are dismissed, for example on the
     * Home key; the window then leaves fullscreen or re-picks its layout.
     */
    public final BroadcastReceiver closeDialogsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                pendingRestore = false;
                restorePlayback();
            }
        }
    };
    /**
     * lastX/lastY hold the previous event for step-by-step moves, downX/downY the press point for
     * a 50 px tap slop, startX/startY the position restored on a drop over the close target.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float lastX, lastY;
        private float downX, downY;
        private boolean viewAdded;
        private int startX;
        private int startY;
        private boolean inCloseArea;//记录视图是否处于关闭区域内

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the small window drags; in other states false lets the touch reach other
            // handlers.
            if (viewState != 1) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();// 保存拖动的初始位置
                    lastY = event.getRawY();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = fullLayoutParams.x;
                    startY = fullLayoutParams.y;
                    inCloseArea = false;
                    break;
                case MotionEvent.ACTION_MOVE://处于ACTION_MOVE事件中：
                    if (viewState == 0) {
                        viewAdded = false;
                        if (closeTargetView.getParent() != null) {
                            windowManager.removeView(closeTargetView);
                        }
                        if (inCloseArea) {
                            closeHint.setVisibility(View.INVISIBLE);
                            inCloseArea = false;
                        }
                        break;
                    }
                    // Moves within 50 px of the press on both axes are ignored and lastX/lastY
                    // stay at the press point, so the first real move jumps the full distance,
                    // e.g. 60 px right gives a delta of 60.
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    float deltaX = rawX - lastX;
                    float deltaY = rawY - lastY;
                    //根据deltaX和deltaY的值来移动视图的位置。
                    if (Math.abs(rawX - downX) < 50 && Math.abs(rawY - downY) < 50) {
                        return false;
                    }
                    // x and y are ints; compound assignment with a float delta truncates the sum.
                    fullLayoutParams.x += deltaX;
                    fullLayoutParams.y += deltaY;

                    // 添加更新图标时的判断
                    if (!viewAdded) {
                        // viewAdded limits the close-target add to the first real move of each
                        // drag; a failed add is ignored.
                        viewAdded = true;
                        try {
                            if (closeTargetView.getParent() == null) {
                                windowManager.addView(closeTargetView, smallLayoutParams);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Keeps the window inside the screen width, e.g. screenWidth 1080, width 600,
                    // x 700 becomes 480.
                    if (fullLayoutParams.x < 0) {
                        fullLayoutParams.x = 0;
                    }
                    if (fullLayoutParams.x + fullLayoutParams.width > screenWidth) {
                        fullLayoutParams.x = screenWidth - fullLayoutParams.width;
                    }
                    if (fullLayoutParams.y < minY) {
                        fullLayoutParams.y = minY;
                    }
                    // The window's own height, as fullLayoutParams.height may be WRAP_CONTENT.
                    if (fullLayoutParams.y + floatView.getHeight() > maxY) {
                        fullLayoutParams.y = maxY - floatView.getHeight();
                    }

                    // Screen height is read on every move rather than taken from screenHeight.
                    int closeTargetViewY;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
                        closeTargetViewY = windowMetrics.getBounds().height();
                    } else {
                        Point point = new Point();
                        windowManager.getDefaultDisplay().getRealSize(point);
                        closeTargetViewY = point.y;
                    }
                    //关闭区域的判断
                    if (fullLayoutParams.y + floatView.getHeight() + closeTargetView.getHeight() >= closeTargetViewY) {
                        // Reached when the window's bottom plus the target height meets the screen
                        // bottom, e.g. 1900 + 300 + 200 >= 2400.
                        closeHint.setVisibility(View.VISIBLE);
                        inCloseArea = true;
                    } else {
                        inCloseArea = false;
                        closeHint.setVisibility(View.INVISIBLE);
                    }
                    windowManager.updateViewLayout(floatView, fullLayoutParams);
                    // Stored as whole pixels, matching the int rawX and rawY used for the deltas
                    // above.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (viewState == 0) {
                        viewAdded = false;
                        if (closeTargetView.getParent() != null) {
                            windowManager.removeView(closeTargetView);
                        }
                        if (inCloseArea) {
                            closeHint.setVisibility(View.INVISIBLE);
                            inCloseArea = false;
                        }
                        break;
                    } else {
                        viewAdded = false;
                        //移除关闭区域图标
                        if (closeTargetView.getParent() != null) {
                            windowManager.removeView(closeTargetView);
                        }
                        // 拖入关闭区域：复位并收起视图
                        if (inCloseArea) {
                            // A drop over the close target resets x and y to the drag's start and
                            // passes -1 to onShrink.
                            closeHint.setVisibility(View.INVISIBLE);
                            fullLayoutParams.x = startX;
                            fullLayoutParams.y = startY;
                            if (playerCallback != null) {
                                playerCallback.onShrink(-1);
                            }
                        } else {
                            // Otherwise the last step is applied and the spot is saved for
                            // enterSmallWindow.
                            fullLayoutParams.x += event.getRawX() - lastX;
                            fullLayoutParams.y += event.getRawY() - lastY;
                            savedX = fullLayoutParams.x;
                            savedY = fullLayoutParams.y;
                            windowManager.updateViewLayout(floatView, fullLayoutParams);
                        }
                        // A tap within 50 px returns false so the view's click handler runs; a
                        // real drag returns true and consumes the event.
                        if (Math.abs(event.getRawX() - downX) < 50 && Math.abs(event.getRawY() - downY) < 50) {
                            return false;
                        } else {
                            return true;
                        }
                    }
            }
            return false;
        }
    };

    public MyLifecycleObserver.StateListener lifecycleObserver = new MyLifecycleObserver.StateListener() {

        // Pause and stop mark the app as background and, outside state 4, re-pick the layout for
        // the current track; start and resume below re-pick in any state. With no current track
        // nothing moves.
        @Override
        public void onPause() {
            LifecycleHelper.onPause(this);
            isAppForeground = false;
            if (viewState == 4) {
                return;
            }
            if (currentEntity != null) {
                resumePlayback();
            }
            Log.e("jsdk", "===onPause");

        }

        @Override
        public void onStop() {
            LifecycleHelper.onStop(this);
            isAppForeground = false;
            if (viewState == 4) {
                return;
            }
            if (currentEntity != null) {
                resumePlayback();
            }
            Log.e("jsdk", "===onAppBackground");

        }

        @Override
        public void onResume() {
            LifecycleHelper.onResume(this);
            isAppForeground = true;
            if (currentEntity != null) {
                resumePlayback();
            }
            Log.e("jsdk", "===前台onResume");
        }

        @Override
        public void onStart() {
            LifecycleHelper.onStart(this);
            isAppForeground = true;
            if (currentEntity != null) {
                resumePlayback();
            }
            Log.e("jsdk", "===前台onStart");
        }

        @Override
        public void onDestroy() {
            LifecycleHelper.onDestroy(this);
        }
    };

    public abstract void initPlayerUi();

    /**
     * Emits whether a local file exists for currentEntity, then completes.
     */
    private void loadCurrentEntity(DisposableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(LocalSource.hasLocalFile(currentEntity));
        emitter.onComplete();
    }

    public final void checkAndShowDownload() {
        if (currentEntity == null) {
            return;
        }
        // Runs the file check through SchedulerProvider.ioToMain and passes the boolean to
        // onDownloadResult.
        MusicObservable.<Boolean>create(this::loadCurrentEntity)
                .compose(SchedulerProvider.ioToMain())
                .subscribe(new SubscriberBase<Boolean>(null) {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        onDownloadResult(data);
                    }
                });
    }

    public final void checkMvAvailable() {
        if (currentEntity == null) {
            return;
        }
        // Asks the music player whether currentEntity has a video and passes the answer to
        // onMvChecked.
        MusicObservable.<Boolean>create(this::checkIsMusic)
                .compose(SchedulerProvider.ioToMain())
                .subscribe(new SubscriberBase<Boolean>(null) {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        onMvChecked(data);
                    }
                });
    }

    private void checkIsMusic(DisposableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(AppContext.getInstance().getMusicPlayer().hasMv(currentEntity));
        emitter.onComplete();
    }

    public abstract void onMvChecked(Boolean checked);

    /** Whether the entity has a video to open on YouTube. */
    public boolean hasMv(MusicEntity entity) {
        // A null entity gives false; only is_mv == 1 counts.
        return entity != null && entity.getIs_mv() == 1;
    }

    public abstract void onFavoriteChecked(Boolean favorite);

    /**
     * Despite its name, it reports AppContext.isFavorite to onFavoriteChecked.
     */
    public final void loadIsLocalAndShow() {
        if (currentEntity == null) {
            return;
        }
        MusicObservable.<Boolean>create(this::checkIsLocal)
                .compose(SchedulerProvider.ioToMain())
                .subscribe(new SubscriberBase<Boolean>(null) {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        onFavoriteChecked(data);
                    }
                });
    }

    /**
     * Emits the favorite state of currentEntity, not a local-file check.
     */
    private void checkIsLocal(DisposableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(AppContext.getInstance().isFavorite(currentEntity));
        emitter.onComplete();
    }

    public abstract void downloadEntity(MusicEntity currentEntity);

    public abstract void updateEntityInfo(MusicEntity entity);

    public abstract void onEntityChanged(MusicEntity entity);

    public abstract void updatePlaylist(List<MusicEntity> playlist);

    /**
     * Can be set or replaced at any time; null turns off every forward.
     */
    public void setPlayerCallback(PlayerCallback callback) {
        this.playerCallback = callback;
    }

    /**
     * The manager fires the transport actions, onSeek, onProgress, onPlaybackEnded,
     * onPlayingChanged and onShrink(-1), and reads getPlayMode for the icon.
     */
    public interface PlayerCallback {
        void onPlayPause();

        void onNextTrack();

        void onPreviousTrack();

        void onTimeUpdate(float time);

        /**
         * Receives positionMs on every player tick.
         */
        void onSeek(float time);

        /**
         * Both values are in ms: positionMs and the duration × 1000.
         */
        void onProgress(float position, float duration);

        /**
         * 0 maps to the list icon, 1 to single, anything else to random.
         */
        int getPlayMode();

        /**
         * -1 closes the player (the window dropped on the close target), clearing the queue; an
         * index plays that queue entry (the queue list).
         */
        void onShrink(int viewState);

        void onSizeChanged(int width, int height);

        void onShowEntity(MusicEntity data);

        void onPlaybackEnded();

        void onPlayingChanged(boolean playing);
    }
}
