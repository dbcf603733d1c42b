/*
 * A music player screen that mirrors a bound music service and sends the user's taps back to it.
 * It inflates one of six layouts chosen by the stored THEME value. It shows the current track's
 * title, artist, cover, blurred background, lyrics, seek bar, play mode and favourite state.
 * Updates arrive through the BasePlayerActivity callbacks (onEntityChanged, onProgressUpdated,
 * onPlayStatusChanged, onPlayModeChanged) and through EventBus subscriptions, which are registered
 * in initViews and dropped in onDestroy. Downloads go through downloadMusic, which spends a stored
 * DOWNLOAD_COUNT allowance; when the allowance is used up and rewarded ads are on, it shows a
 * reward popup, and downloadListener later adds the reward and retries the track that was waiting.
 */
package com.sydetra.ll.ui.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.BaseSeekBar2;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AudioCover;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.CollectionChangedEvent;
import com.sydetra.music.AdSdkListener;
import com.sydetra.music.DownloadStateEvent;
import com.sydetra.music.EditPopupPresenter;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicListType;
import com.sydetra.music.LyricPresenter;
import com.sydetra.music.MusicView;
import com.sydetra.music.PlayerBinding;
import com.sydetra.music.PlayerControlsBinding;
import com.sydetra.music.PlayerLayoutBinding;
import com.sydetra.music.PlayerLayoutBinding2;
import com.sydetra.music.PlayerScreenBinding;
import com.sydetra.music.PlayerScreenBinding2;
import com.sydetra.music.AccountManager;
import com.sydetra.music.Analytics;
import com.sydetra.music.SpUtils;
import com.sydetra.music.AdListeners;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.ll.ui.popup.GoopPopup;
import com.sydetra.ll.ui.popup.MusicListPopup;
import com.sydetra.ll.ui.popup.RewardPopup;
import com.sydetra.ll.utils.geci.LrcView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen acts as the MusicView for its LyricPresenter: the presenter's results come back
 * through showLyric, onLocalChecked, onRemoteChecked and onDownloaded, while playback changes come
 * from the service callbacks of the base class.
 */
public class APlayActivity extends BasePlayerActivity<LyricPresenter> implements MusicView {
    /**
     * Paused and resumed with playback in onPlayStatusChanged and cancelled with lrcAnimator in
     * onDestroy; every use checks it for null first.
     */
    public ObjectAnimator coverAnimator;
    public ObjectAnimator lrcAnimator;
    /**
     * Looked up by hand in initViews; it stays null for a layout without this view, and
     * initAdapter then builds no list.
     */
    public RecyclerView playListView;
    public MusicAdapter playListAdapter;
    public MusicListPopup musicListPopup;
    /**
     * Last mode reported by the service: 0 and 1 each have their own icon, and any other value
     * gets the third icon. The value is also handed to MusicListPopup.
     */
    public int playMode;
    /**
     * Track held while a rewarded ad has to be watched. downloadMusic sets it on every call and
     * clears it once a download starts, so onRewarded retries only a download that was actually
     * blocked.
     */
    public MusicEntity pendingMusic;
    /**
     * Track the screen now shows. It is set by onEntityChanged, or filled lazily by
     * ensureCurrentMusic, and it is read by the click handlers, onDownloaded and the EventBus
     * handlers.
     */
    public MusicEntity currentMusic;
    public EditPopup editPopup;
    @BindView(R.id.ou)
    public ImageView mIvPlayMode;
    @BindView(R.id.x0)
    public BaseSeekBar2 mSeekbar;
    @BindView(R.id.od)
    public ImageView mIvIcon;
    @BindView(R.id.nh)
    public ImageView mIvBackg;
    @BindView(R.id.nw)
    public ImageView mIvCollection;
    @BindView(R.id.pa)
    public ImageView mIvPlay;
    @BindView(R.id.lj)
    public ConstraintLayout mIconGroup;
    @BindView(R.id.qp)
    public LrcView mLrcView;
    @BindView(R.id.ab7)
    public TextView mSingerView;
    @BindView(R.id.aas)
    public TextView mMusicNameView;
    @BindView(R.id.o3)
    public ImageView mIvDownload;
    @BindView(R.id.g9)
    public ConstraintLayout mBtAView;
    /**
     * Looked up in initViews under the same id as mMusicNameView, so for themes 3 to 6
     * onEntityChanged writes the title through both fields.
     */
    public TextView mTitleView;
    /**
     * Registered in onExtraInit and removed in onDestroy, so a reward that arrives after this
     * screen is gone no longer reaches it.
     */
    public AdSdkListener downloadListener = new AdSdkListener() {
        @Override
        public void onRewarded(String type) {
            // Credit the reward and retry the download that was waiting for it
            if (pendingMusic != null) {
                showMessage(getString(R.string.ad_rarned, AccountManager.getInstance().getUserInfo().getRewardCount()));
                // Adds the reward on top of the remaining allowance; for example, a stored 0 plus
                // a reward count of 5 stores 5, and an allowance never stored counts as 20.
                int v = SpUtils.getInt(AccountManager.getInstance(), "DOWNLOAD_COUNT", 20) + AccountManager.getInstance().getUserInfo().getRewardCount();
                SpUtils.putInt(AccountManager.getInstance(), "DOWNLOAD_COUNT", v);
                downloadMusic(pendingMusic);
            }
        }
    };

    @Override
    public void initViews() {
        // Must be undone in onDestroy; the three refreshMusic handlers below only receive events
        // while registered.
        EventBusManager.getInstance().register(this);
        // The generic findViewById casts on assignment, so a view of another type under this id
        // would throw; the catch leaves the field null instead.
        try {
            playListView = findViewById(R.id.zd);
        } catch (Exception e) {

        }
        try {
            mTitleView = findViewById(R.id.aas);
        } catch (Exception e) {

        }
        // Wires the seek bar and the lyric view to the service; it needs the bound views to exist
        // already.
        initListeners2();
        // The theme buttons of ThemeTopBar and Theme2TopBar open the theme chooser; leaving it
        // opens this screen again in the chosen theme (ThemeActivity.onBackPressed).
        if (topBar != null)
            topBar.setBarThemeClickListener(position -> {
                safeStartActivity(this, new Intent(this, ThemeActivity.class));
                finish();
            });
    }

    /**
     * Keeps the download icon on this screen and the one in the top bar in step; true shows the
     * downloading state.
     */
    public void onDownloadStateChanged(boolean isDownloading) {
        if (isDownloading) {
            mIvDownload.setImageResource(R.drawable.hg);
            topBar.setmDownloadIcon(true);
        } else {
            topBar.setmDownloadIcon(false);
            mIvDownload.setImageResource(R.drawable.hi);
        }
    }

    @Override
    public void onExtraInit() {
        AdListeners.addListener(downloadListener);
        SpUtils.getInt(this, "THEME", 1);
        // Hides the download button below VIP level 3 as soon as the service connects, as
        // onEntityChanged does; onEntityChanged sets it again for each track.
        if (AccountManager.getInstance().getUserInfo().getVipLevel() < 3) {
            mIvDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Each bound id maps to one case below; service calls are remote, so each one catches
     * RemoteException and only prints it.
     */
    @OnClick({R.id.pa, R.id.lj, R.id.ou, R.id.nw, R.id.o3, R.id.no, R.id.om, R.id.ok, R.id.nf, R.id.o5, R.id.p7})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.pa:
                try {
                    musicService.togglePlay();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ou:
                try {
                    musicService.switchPlayMode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.no:
                try {
                    musicService.playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.om:
                try {
                    musicService.playPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.o5:

                // The popup needs a track, so the current one is fetched from the service if no
                // callback has set it yet.
                ensureCurrentMusic();
                if (currentMusic == null)
                    return;
                if (editPopup == null)
                    editPopup = new EditPopup(this);

                // The popup's action switches the screen to the lyric view.
                editPopup.setActionClickListener(() -> {
                    restoreLrcView();
                });
                editPopup.showMusic(currentMusic, 6, null);
                break;
            case R.id.o3:
                // downloadMusic returns at once when no track is known yet.
                downloadMusic(currentMusic);
                break;
            case R.id.nf:
                try {
                    // Opens the local song list manager with the service's current track passed
                    // under INTENT_KEY2.
                    safeStartActivity(this, new Intent(this, LLocalSonglistManagerActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", musicService.getCurrentMusic()));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lj:
                // Tapping the cover group swaps it for the lyrics; the lyric view's play click
                // (initListeners2) swaps back.
                initViewsLrcLayout();
                break;
            case R.id.p7:
                shareText(null);
                break;
            case R.id.nw:
                try {
                    // The icon follows whatever toggleFavorite returns; the broad catch also
                    // covers a failure before the service answers.
                    onCollectionChanged(EditPopupPresenter.toggleFavorite(musicService.getCurrentMusic()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ok:
                try {
                    ensureCurrentMusic();
                    if (currentMusic == null)
                        return;
                    ensureCurrentMusic();
                    if (currentMusic == null)
                        return;
                    if (musicListPopup == null)
                        musicListPopup = new MusicListPopup(this);
                    // The popup gets a copy of the service's play list (its rows are removed and
                    // moved there, then told to the service), the current id and the last known
                    // play mode, so it can mark the playing entry.
                    musicListPopup.setMusicList(new ArrayList<>(musicService.getPlaylist()), currentMusic.getId(), playMode);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation has to be set right after finish to apply to this screen's closing.
        this.overridePendingTransition(0, R.anim.a4);
    }

    /**
     * Runs when the service state is resynced: it rebuilds the play list, redraws the current
     * track and seeds the seek bar before progress callbacks arrive.
     */
    @Override
    public void syncPlaybackState() {
        super.syncPlaybackState();
        initAdapter();
        try {
            onEntityChanged(musicService.getCurrentMusic());
            BaseSeekBar2.SeekBarConfig c = mSeekbar.getConfig();
            // Duration and position are longs narrowed to int; values above 2,147,483,647 would
            // wrap, though track lengths in milliseconds stay far below that.
            c.setMax((int) musicService.getDuration());
            c.setProgress((int) musicService.getCurrentPosition());
            c.apply();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void initListeners2() {

        // Seek bar moves are filtered in onSeekProgress, so only a released drag seeks.
        mSeekbar.setProgressListener((seekBar, progress, progressFloat, fromUser, isEnd) -> onSeekProgress(seekBar, progress, progressFloat, fromUser, isEnd));
        mLrcView.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
            @Override
            public boolean onSeekTo(long progress) {
                try {
                    // A drag on the lyric view seeks the service to that time; returning true
                    // always reports the seek as handled.
                    musicService.seekTo(progress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPlayClick() {
                try {
                    showCoverView();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Themes 1 to 6 each pick a layout, and any other stored value, such as 0 or 7, falls back to
     * the theme 1 layout. The chosen layout decides which optional views (mTitleView,
     * playListView, mMusicNameView) exist.
     */
    @Override
    public View createContentView() {
        int style = SpUtils.getInt(this, "THEME", 1);
        switch (style) {
            case 1:
                return PlayerBinding.inflate(getLayoutInflater()).getRoot();
            case 2:
                return PlayerLayoutBinding2.inflate(getLayoutInflater()).getRoot();
            case 3:
                return PlayerScreenBinding.inflate(getLayoutInflater()).getRoot();
            case 4:
                return PlayerScreenBinding2.inflate(getLayoutInflater()).getRoot();
            case 5:
                return PlayerControlsBinding.inflate(getLayoutInflater()).getRoot();
            case 6:
                return PlayerLayoutBinding.inflate(getLayoutInflater()).getRoot();

        }
        return PlayerBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void showLyric(String lyric) {
        try {
            // Passes the service position so the lyric view can line up with playback;
            // onEntityChanged calls this with null before any new lyric arrives.
            mLrcView.setLyric(lyric, musicService.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        super.onPlayModeChanged(playMode);
        this.playMode = playMode;
        // The same mode-to-icon mapping is repeated in onEntityChanged, so both places must change
        // together.
        if (playMode == 0)
            mIvPlayMode.setImageResource(R.drawable.qa);
        else if (playMode == 1)
            mIvPlayMode.setImageResource(R.drawable.qd);
        else
            mIvPlayMode.setImageResource(R.drawable.qc);
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void initAds() {
    }

    private void onSeekProgress(BaseSeekBar2 seekBar, int progress, float progressFloat, boolean fromUser, boolean isEnd) {
        // Seeks only once the user releases the bar, not on every intermediate drag position
        // (isEnd is true while moving and false on release).
        if (fromUser && !isEnd) {
            try {
                // The bar's max comes from the service duration, so progress is already in the
                // unit that seekTo expects.
                musicService.seekTo(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        int version = Build.VERSION.SDK_INT;
        // The base class is updated first, then this screen's button and cover animation.
        super.onPlayStatusChanged(isPlaying);

        if (isPlaying) {
            mIvPlay.setImageResource(R.drawable.q5);
            // ObjectAnimator pause and resume exist only from API 19, hence the version check.
            if (coverAnimator != null && version >= Build.VERSION_CODES.KITKAT) {
                coverAnimator.resume();

            }
        } else {
            mIvPlay.setImageResource(R.drawable.s1);
            if (coverAnimator != null && version >= Build.VERSION_CODES.KITKAT) {
                coverAnimator.pause();

            }
        }
    }

    // Shows the cover again and hides the lyrics for the themes that have a cover view
    public final void showCoverView() {
        // Themes 3 and 4 have no case, so for them this does nothing.
        int style = SpUtils.getInt(this, "THEME", 1);
        switch (style) {
            case 1:
            case 2:
            case 5:
                mIconGroup.setVisibility(View.VISIBLE);
                mLrcView.setVisibility(View.INVISIBLE);
                break;
            case 6:
                mBtAView.setVisibility(View.VISIBLE);
                mLrcView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onEntityChanged(MusicEntity music) {
        // Stored before the try, so the field follows the service even if drawing the track fails.
        this.currentMusic = music;
        try {

            int theme = SpUtils.getInt(this, "THEME", 1);
            // Case 1 falls through to case 2, so both put the title in the top bar; themes 3 to 6
            // use the title view.
            switch (theme) {
                case 1:

                case 2:
                    this.topBar.setMidTitleText(music.getTitle());
                    this.topBar.setSelected(true);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    if (this.mTitleView != null) {
                        this.mTitleView.setText(music.getTitle());
                        this.mTitleView.setSelected(true);
                    }
                    break;
            }

            int style = SpUtils.getInt(this, "THEME", 1);
            // Without a picture URL, the cover is read through AudioCover from the track's own
            // URL; BlurTransformation(25, 5) is a blur radius of 25 on an image downsampled by 5.
            if (TextUtils.isEmpty(music.getPic())) {
                Glide.with(this)
                        .load(new AudioCover(AccountManager.getInstance(), music.getUrl()))
                        .transition(DrawableTransitionOptions.withCrossFade(1000)).transform(new BlurTransformation(25, 5)).into(mIvBackg);

                Glide.with(this).load(new AudioCover(AccountManager.getInstance(), music.getUrl())).placeholder(R.drawable.q6).centerCrop().into(mIvIcon);
                // A later Glide request into the same ImageView replaces the earlier one, so this
                // branch decides the final icon: a blurred cover for themes 3, 4 and 6 and a
                // cropped one for the rest.
                if (style == 3 || style == 4 || style == 6) {
                    Glide.with(this)
                            .load(new AudioCover(AccountManager.getInstance(), music.getUrl()))
                            .transition(DrawableTransitionOptions.withCrossFade(1000)).transform(new BlurTransformation(25, 5)).placeholder(R.drawable.q6).into(mIvIcon);
                } else {
                    Glide.with(this).load(new AudioCover(AccountManager.getInstance(), music.getUrl())).placeholder(R.drawable.q6).centerCrop().into(mIvIcon);
                }
            } else {
                Glide.with(this).load(music.getPic()).transition(DrawableTransitionOptions.withCrossFade(1000)).transform(new BlurTransformation(25, 5)).into(mIvBackg);
                if (style == 3 || style == 4 || style == 6) {
                    Glide.with(this)
                            .load(music.getPic())
                            .transition(DrawableTransitionOptions.withCrossFade(1000)).transform(new BlurTransformation(25, 5)).placeholder(R.drawable.q6).into(mIvIcon);
                } else {

                    try {
                        // If the request cannot be built, the fallback loads the same picture
                        // center-cropped.
                        Glide.with(this).load(music.getPic()).placeholder(mIvIcon.getDrawable()).placeholder(R.drawable.q6).into(mIvIcon);
                    } catch (Exception e) {
                        Glide.with(this).load(music.getPic()).centerCrop().placeholder(R.drawable.q6).into(mIvIcon);
                    }
                }
            }

            mSingerView.setText(music.getAuthor());
            // Theme 2 has no title line; its title is in the top bar.
            if (mMusicNameView != null)
                mMusicNameView.setText(music.getTitle());
            // Clears the previous track's lyric until the new one is fetched or loaded.
            showLyric(null);

            // Videos and YouTube entries get their details remotely; others use a cached or embedded lyric
            if (music.getIs_mv() == 1 || (!TextUtils.isEmpty(music.getPic()) && music.getPic().contains("i.ytimg.com"))) {
                presenter.fetchLyricByTitle(music);
            } else {
                // A file named after the track id in LRC_DIR is a cached lyric; otherwise a lyric
                // URL is downloaded by the presenter, and onDownloaded later loads the same path.
                File file = new File(MusicListType.LRC_DIR + music.getId());
                if (file.exists()) {
                    loadLrcFile(file);
                } else {
                    if (!TextUtils.isEmpty(music.getLrc())) {
                        presenter.downloadFile(music.getId(), music.getLrc());
                    }
                }
            }

            // A new track also refreshes the play button, the mode icon and the favourite icon
            // from the service and the account.
            onPlayStatusChanged(musicService.isPlaying());
            playMode = musicService.getPlayMode();
            if (playMode == 0)
                mIvPlayMode.setImageResource(R.drawable.qa);
            else if (playMode == 1)
                mIvPlayMode.setImageResource(R.drawable.qd);
            else
                mIvPlayMode.setImageResource(R.drawable.qc);
            onCollectionChanged(AccountManager.getInstance().isFavorite(music));
            // Local tracks never show the download button. Remote tracks show it only for VIP
            // level 3 or above when not yet downloaded, so a VIP 2 user never sees it.
            if (music.getIsLocalMusic()) {
                mIvDownload.setVisibility(View.GONE);
            } else {
                if (AccountManager.getInstance().getUserInfo().getVipLevel() >= 3) {
                    if (music.getIsDownload()) {
                        mIvDownload.setVisibility(View.GONE);
                    } else {
                        mIvDownload.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDownload.setVisibility(View.GONE);
                }

                // The local file check answers through onLocalChecked, which sets the download
                // icons.
                presenter.checkLocalFile(music);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the adapter from a copy of the service's play list, so the adapter does not hold
     * the service's list object. Nothing is rebuilt when the list view is absent or the service
     * returns a null list or fails.
     */
    public final void initAdapter() {
        if (playListView == null)
            return;
        try {
            List<MusicEntity> musicEntities = musicService.getPlaylist();
            if (musicEntities == null)
                return;
            int style = SpUtils.getInt(this, "THEME", 1);
            // Theme 6 lists the queue vertically with its own row layout, and the other themes
            // scroll it horizontally.
            if (style == 6) {
                playListView.setLayoutManager(new LinearLayoutManager(this));
                playListAdapter = new MusicAdapter(R.layout.d8, new ArrayList<>(musicEntities));
            } else {
                playListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                playListAdapter = new MusicAdapter(R.layout.d_, new ArrayList<>(musicEntities));
            }

            // Marks the row of the playing track and whether it is playing.
            if (musicService.getCurrentMusic() != null)
                playListAdapter.setPlayingMusic(musicService.getCurrentMusic().getId(), musicService.isPlaying());
        } catch (RemoteException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the adapter was built, because the catch returns first.
        playListView.setAdapter(playListAdapter);
        playListAdapter.setOnItemClickListener((adapter, view, position) -> onPlayListItemPlay(adapter, view, position));
        playListAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlayListItemMenu(adapter, view, position));
    }

    /**
     * Called with the account's favourite state for the current track, or with the result of a
     * toggle.
     */
    public void onCollectionChanged(boolean collection) {
        if (collection) {
            mIvCollection.setImageResource(R.drawable.gf);
        } else {
            mIvCollection.setImageResource(R.drawable.gg);
        }
    }

    /** A song file on the device (checkLocalFile) shows as downloaded. */
    @Override
    public void onLocalChecked(Boolean exists) {
        // exists is a boxed Boolean; a null value would fail when unboxed for
        // onDownloadStateChanged.
        onDownloadStateChanged(exists);
    }

    @Override
    public void onRemoteChecked(Boolean exists) {
    }

    @Override
    public void onDownloaded(String id) {
        // A lyric that finishes downloading after the track has changed is ignored, because only
        // the shown track's file is loaded.
        if (!TextUtils.equals(id, currentMusic.getId()))
            return;
        File file = new File(MusicListType.LRC_DIR + id);
        if (file.exists()) {
            try {
                mLrcView.loadLrc(file, musicService.getCurrentPosition());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * EventBus picks among the three refreshMusic overloads by event type; MAIN delivery lets each
     * one touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent musicChangeEvent) {
        // Both the adapter and the popup are created lazily, so either may not exist yet.
        if (playListAdapter != null)
            playListAdapter.setPlayingMusic(musicChangeEvent.getId(), musicChangeEvent.isPlaying());
        if (musicListPopup != null)
            musicListPopup.selectSong(musicChangeEvent.getId(), musicChangeEvent.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(CollectionChangedEvent event) {
        if (currentMusic == null)
            return;
        // Another screen may have changed favourites, so the state is read again from the account.
        onCollectionChanged(AccountManager.getInstance().isFavorite(currentMusic));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadStateEvent event) {
        if (currentMusic == null)
            return;
        // A download state change leads to a new file check, which updates the download icons
        // through onLocalChecked.
        presenter.checkLocalFile(currentMusic);
    }

    /**
     * Asks the service only when no track is known; a value that is already set is not refreshed.
     */
    public final void ensureCurrentMusic() {
        if (currentMusic == null)
            try {
                currentMusic = musicService.getCurrentMusic();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events and ad rewards from reaching the screen while it is
        // torn down.
        EventBusManager.getInstance().unregister(this);
        AdListeners.removeListener(downloadListener);
        if (coverAnimator != null)
            coverAnimator.cancel();
        if (lrcAnimator != null)
            lrcAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onProgressUpdated(long currentPosition, long bufferedPosition, long duration) {
        super.onProgressUpdated(currentPosition, bufferedPosition, duration);
        // Moves the lyric highlight and the seek bar together on each progress tick from the
        // service.
        mLrcView.updateTime(currentPosition);
        mSeekbar.setProgressAndMax((int) currentPosition, (int) duration);
        BaseSeekBar2.SeekBarConfig c = mSeekbar.getConfig();
        c.setMax((int) duration);
        c.setProgress((int) currentPosition);
        c.apply();
    }

    /**
     * Loads the lyric at the current playback position so the view starts at the right line.
     */
    public void loadLrcFile(File file) {
        try {
            mLrcView.loadLrc(file, musicService.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onPlayListItemPlay(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Plays the adapter's list from the tapped position.
        playList(playListAdapter.getData(), position);
    }

    /**
     * Only a tap on the row's child view with id o5 opens the edit popup for that row's track.
     */
    private void onPlayListItemMenu(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.o5) {
            if (editPopup == null)
                editPopup = new EditPopup(this);
            editPopup.setActionClickListener(() -> {
                refreshLrcLayout();
            });
            editPopup.showMusic(playListAdapter.getItem(position), 0, null);
        }
    }

    /**
     * For example, with rewarded ads on and a stored count of 1, the count drops to 0 and the
     * download starts; the next call sees 0 and shows the reward popup instead, leaving
     * pendingMusic set for onRewarded. With the ad count or the reward switch at 0, the count is
     * never lowered.
     */
    public final void downloadMusic(MusicEntity music) {
        if (music == null)
            return;
        pendingMusic = music;
        int limit = SpUtils.getInt(this, "DOWNLOAD_COUNT", 20);
        // Once the free downloads are used up, a rewarded ad has to be watched first
        if (limit <= 0 && AccountManager.getInstance().getUserInfo().getAdCount() != 0 && AccountManager.getInstance().getUserInfo().getRewardAdSwitch() != 0) {
            new RewardPopup(this, Analytics::reportReward).refresh();
        } else {
            if (AccountManager.getInstance().getUserInfo().getAdCount() != 0 && AccountManager.getInstance().getUserInfo().getRewardAdSwitch() != 0) {
                SpUtils.putInt(this, "DOWNLOAD_COUNT", --limit);
            }
            try {
                // The download is handed to the second service; a remote failure only prints, yet
                // the steps below still run.
                secondaryService.downloadEntity(music);
                showMessage(getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic = null;
            // The downloading icon shows at once; a later DownloadStateEvent sets it again from
            // the actual file check.
            onDownloadStateChanged(true);
            // The rating popup is offered after each download until RATINGGO is stored as true.
            if (!SpUtils.getBoolean(this, "RATINGGO", false)) {
                new GoopPopup(this).showPopup();
            }
        }
    }

    private void restoreLrcView() {
        initViewsLrcLayout();
    }

    // Hides the cover and shows the lyrics for the themes that have a cover view
    public final void initViewsLrcLayout() {
        int style = SpUtils.getInt(this, "THEME", 1);
        switch (style) {
            case 1:
            case 2:
            case 5:
                mIconGroup.setVisibility(View.INVISIBLE);
                mLrcView.setVisibility(View.VISIBLE);
                break;
            case 6:
                mBtAView.setVisibility(View.INVISIBLE);
                mLrcView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void refreshLrcLayout() {
        initViewsLrcLayout();
    }

    /**
     * Every activity start in this screen goes through here; a null intent is dropped, and the
     * intent is passed to BrandSafetyUtils.detectAdClick before it is started.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils first; normal dispatch and its result are
        // unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
