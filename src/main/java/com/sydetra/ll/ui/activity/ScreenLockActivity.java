/*
 * Full-screen player screen shown over the keyguard, with the current track's blurred backdrop and
 * round cover, an artist-title line, scrolling lyrics, a clock with date and weekday, and
 * previous, play and next buttons. createContentView prepares the window and inflates the layout,
 * and initViews registers a minute-tick receiver that refreshes the clock. syncPlaybackState and
 * the player callbacks read the bound musicService, whose calls can throw RemoteException, and
 * feed onEntityChanged, onPlayStatusChanged and onProgressUpdated. Lyrics come from a file cached
 * under MusicListType.LRC_DIR and named by track id, or through the presenter's fetchLyricByTitle
 * and downloadFile. Every activity start from here goes through a SafeDK intent check, and every
 * touch is reported to SafeDK.
 */
package com.sydetra.ll.ui.activity;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.BlurTransformation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.play.ScreenLockView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AudioCover;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.MusicListType;
import com.sydetra.music.LyricPresenter;
import com.sydetra.music.MusicView;
import com.sydetra.music.ScreenLockBinding;
import com.sydetra.music.SpUtils;
import com.sydetra.ll.utils.geci.LrcView;

import java.io.File;
import java.util.Calendar;

/**
 * Typed on LyricPresenter, so presenter offers fetchLyricByTitle and downloadFile; showLyric and
 * onDownloaded are the methods that put lyric text or files into mLrcView.
 */
public class ScreenLockActivity extends BasePlayerActivity<LyricPresenter> implements MusicView {

    /**
     * Display-only lyric view: setupListeners turns off touch, and onProgressUpdated moves its
     * time along with playback.
     */
    @BindView(R.id.qp)
    public LrcView mLrcView;
    /**
     * Backdrop that onEntityChanged fills with a blurred, cross-faded cover.
     */
    @BindView(R.id.nh)
    public ImageView mIvBackg;
    /**
     * Same cover as the backdrop, cropped to a circle and not blurred.
     */
    @BindView(R.id.od)
    public ImageView mIvIcon;

    @BindView(R.id.aaa)
    public TextView mDateView;
    @BindView(R.id.abj)
    public TextView mWeekView;
    /**
     * Play button: a clickView target whose icon follows the playback state.
     */
    @BindView(R.id.pa)
    public ImageView mIvPlay;
    @BindView(R.id.aar)
    public TextView mSingerView;
    @BindView(R.id.abc)
    public TextView mTimeView;

    /**
     * Root view; its scroll gesture is turned into a Back press in setupListeners.
     */
    @BindView(R.id.qo)
    public ScreenLockView mRoot;


    /**
     * Registered in registerReceivers and unregistered in onDestroy. ACTION_TIME_TICK arrives once
     * a minute and can only be received by a receiver registered at runtime.
     */
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        public void handleReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored, so only minute ticks refresh the
            // clock.
            if (intent == null)
                return;
            if (TextUtils.equals(Intent.ACTION_TIME_TICK, intent.getAction())) {
                updateDateTime();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/ui/activity/ScreenLockActivity$ooo00oo0ooooo0o;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            handleReceive(context, intent);
        }
    };

    /**
     * Maps each button to one service call: no to playPrevious, om to playNext, pa to togglePlay.
     * A RemoteException is only printed, and the icon is not changed here; onPlayStatusChanged and
     * onEntityChanged set it.
     */
    @OnClick({R.id.no, R.id.om, R.id.pa})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.no:
                try {
                    musicService.playPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.om:
                try {
                    musicService.playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pa:
                try {
                    musicService.togglePlay();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * The lyrics can't be tapped or dragged. Scrolling the root view is handled as Back.
     */
    public final void setupListeners() {
        mLrcView.setClickable(false);
        mLrcView.setCanTouch(false);
        mRoot.setScrollListener(this::onBackPressed);
    }

    /**
     * After the base sync, re-reads the current track so cover, title, lyrics and icon match what
     * is playing now. A null track is ignored by onEntityChanged.
     */
    @Override
    public void syncPlaybackState() {
        super.syncPlaybackState();
        try {
            onEntityChanged(musicService.getCurrentMusic());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the tick receiver, then the view listeners. The onDestroy catch covers the case
     * where this registration never ran.
     */
    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);
        setupListeners();
    }

    public void onTimeTick() {
        updateDateTime();
    }

    /**
     * Fills the clock at once, because the first tick can be up to a minute away.
     */
    @Override
    public void initViews() {
        registerReceivers();
        onTimeTick();
    }

    /**
     * No ads are set up on this screen.
     */
    @Override
    public void initAds() {
    }

    /**
     * Sets up the window to draw edge to edge over the keyguard, then inflates the layout with
     * view binding and returns its root.
     */
    @Override
    public View createContentView() {
        // Lets the layout span the whole screen, the status bar area included, and hides the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window flags that show the activity above the lock screen and dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // The next call sets the visibility again instead of adding to it, so only the combined
        // value takes effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Immersive mode keeps both bars hidden until the user swipes from an edge. The LAYOUT_
        // flags lay content out as if the bars were absent, so it doesn't move when they show.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // From API 27 the window flag alone no longer shows an activity over the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }

        // From API 28, content may extend into a display cutout on the short edges, so the
        // backdrop covers that area too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        return ScreenLockBinding.inflate(getLayoutInflater()).getRoot();
    }


    /**
     * Starts the lyric file at the current playback position so the right line shows mid-song. Any
     * exception, file or remote, is only printed.
     */
    public void showLyricFile(File file) {
        try {
            mLrcView.loadLrc(file, musicService.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes lyric text, or null to clear it as onEntityChanged does before a fetch, and aligns it
     * to the current position.
     */
    @Override
    public void showLyric(String lineText) {
        try {
            mLrcView.setLyric(lineText, musicService.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindPlayerService() {
        super.unbindPlayerService();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }




    /**
     * Same icon choice as in onEntityChanged: q5 while playing, s1 otherwise.
     */
    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        super.onPlayStatusChanged(isPlaying);
        if(isPlaying) {
            mIvPlay.setImageResource(R.drawable.q5);
        }else {
            mIvPlay.setImageResource(R.drawable.s1);
        }
    }

    /**
     * Buffering and loading states are not shown on this screen.
     */
    public void onBufferingChanged(boolean isBuffering) {

    }

    public void onLoadingChanged(boolean loading) {

    }

    /**
     * The results of the local and remote checks are ignored here.
     */
    @Override
    public void onLocalChecked(Boolean exists) {

    }

    @Override
    public void onRemoteChecked(Boolean exists) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered; the
     * empty catch absorbs it so super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(timeTickReceiver);
        }catch (Exception e) {

        }
        super.onDestroy();

    }

    /**
     * Passes each progress position to the lyric view so the highlighted line keeps step with
     * playback.
     */
    @Override
    public void onProgressUpdated(long currentPosition, long bufferedPosition, long duration) {
        super.onProgressUpdated(currentPosition, bufferedPosition, duration);
        mLrcView.updateTime(currentPosition);
    }

    /**
     * Status bar colour requests are ignored; createContentView hides the status bar.
     */
    @Override
    public void setStatusBarColor(int color) {

    }

    /**
     * Reads the device clock in the default time zone. Calendar.MONTH counts from 0, so March is 2
     * and shows as 3.
     */
    public final void updateDateTime() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so week runs 0 to 6. For example, Monday is
        // 2, giving week 1 and week_1; Sunday gives week 0 and week_7.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // At 9:05 the format gets 9 and 5 as ints; any zero padding comes from the hours_minute
        // string. The date gets month and day as strings.
        mTimeView.setText(getString(R.string.hours_minute, hour, minute));
        mDateView.setText(getString(R.string.month_day, String.valueOf(month), String.valueOf(day)));

        // Each value from 0 to 6 has a branch, so every day sets the weekday text.
        if(week == 1) {
            mWeekView.setText(R.string.week_1);
        }else if(week == 2) {
            mWeekView.setText(R.string.week_2);
        }else if(week == 3) {
            mWeekView.setText(R.string.week_3);
        }else if(week == 4) {
            mWeekView.setText(R.string.week_4);
        }else if(week == 5) {
            mWeekView.setText(R.string.week_5);
        }else if(week == 6) {
            mWeekView.setText(R.string.week_6);
        }else if(week == 0) {
            mWeekView.setText(R.string.week_7);
        }

    }


    /**
     * Updates every view that depends on the track. A null track returns early and leaves the
     * previous track on screen.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onEntityChanged(MusicEntity playMusicInfo) {
        if (playMusicInfo == null)
            return;
        // 专辑封面
        try {
            // With no picture URL, both images load an AudioCover built from the account manager
            // and the track URL; otherwise they load the picture URL directly.
            if(TextUtils.isEmpty(playMusicInfo.getPic())) {
                // 1000 ms cross-fade, blur radius 25 with sampling 5, and placeholder h2 while
                // loading.
                Glide.with(this)
                        .load(new AudioCover(AccountManager.getInstance(), playMusicInfo.getUrl()))
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .transform(new BlurTransformation(25, 5))
                        .placeholder(R.drawable.h2)
                        .into(mIvBackg);
                Glide.with(this)
                        .load(new AudioCover(AccountManager.getInstance(), playMusicInfo.getUrl()))
                        .circleCrop()
                        .into(mIvIcon);
            }else {
                Glide.with(this)
                        .load(playMusicInfo.getPic())
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .transform(new BlurTransformation(25, 5))
                        .placeholder(R.drawable.h2)
                        .into(mIvBackg);
                Glide.with(this)
                        .load(playMusicInfo.getPic())
                        .circleCrop()
                        .into(mIvIcon);
            }

            // Author and title joined by a hyphen, e.g. A and B give "A-B".
            mSingerView.setText(playMusicInfo.getAuthor() + "-" + playMusicInfo.getTitle());
            // Tracks with is_mv 1, or with a cover hosted on i.ytimg.com, get lyrics by title. The
            // old lyric is cleared first so it doesn't show under the new track.
            if(playMusicInfo.getIs_mv() == 1
                    || (!TextUtils.isEmpty(playMusicInfo.getPic()) && playMusicInfo.getPic().contains("i.ytimg.com"))) {
                // youtube
                showLyric(null);
                presenter.fetchLyricByTitle(playMusicInfo);
            }else {
                // Other tracks use a file named by track id in LRC_DIR. If there is none and the
                // track has an lrc URL, the presenter downloads it; if there is neither, the lyric
                // view is left as it was.
                File file = new File(MusicListType.LRC_DIR + playMusicInfo.getId());
                if (file.exists()) {
                    showLyricFile(file);
                } else if (!TextUtils.isEmpty(playMusicInfo.getLrc())) {
                    presenter.downloadFile(playMusicInfo.getId(), playMusicInfo.getLrc());
                }
            }



            // Sets the icon from the live service state with the same mapping as
            // onPlayStatusChanged.
            if(musicService.isPlaying()) {
                mIvPlay.setImageResource(R.drawable.q5);
            }else {
                mIvPlay.setImageResource(R.drawable.s1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a download for a track that is no longer current, so slow lyrics for an earlier song
     * can't replace those of the song now playing.
     */
    @Override
    public void onDownloaded(String musicId) {
        try {
            if (!TextUtils.equals(musicId, musicService.getCurrentMusic().getId())) {
                return;
            }
            // Loads from disk at the current position so lyrics start on the right line mid-song.
            File file = new File(MusicListType.LRC_DIR + musicId);
            if (file.exists())
                mLrcView.loadLrc(file, musicService.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every startActivity from this activity through the SafeDK check.
     */
    @Override
    public void startActivity(Intent intent) {
        startActivityWithAdCheck(this, intent);
    }

    /**
     * Shows this screen over the keyguard when the lock-screen switch of the Me page
     * ("LOCK_SCREEN") is on; the player service calls it when the screen goes off during playback.
     */
    public static void showIfEnabled(Context context) {
        // Off by default: with no saved value the screen never opens.
        if (!SpUtils.getBoolean(context, "LOCK_SCREEN", false)) {
            return;
        }
        Intent intent = new Intent(context, ScreenLockActivity.class);
        // NEW_TASK lets a non-activity context such as a service start it; EXCLUDE_FROM_RECENTS
        // keeps the screen out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    // Reports the intent to SafeDK brand safety before starting it
    public static void startActivityWithAdCheck(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped without starting anything.
        if (intent == null) {
            return;
        }
        // After the intent is reported, the cast reaches the private superStartActivity, so
        // activity must be a ScreenLockActivity.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        ((ScreenLockActivity) activity).superStartActivity(intent);
    }

    /**
     * Reports each touch to SafeDK first; dispatch and its result are unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calls Activity.startActivity directly. Calling this.startActivity would go back through the
     * override and into startActivityWithAdCheck again.
     */
    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }
}
