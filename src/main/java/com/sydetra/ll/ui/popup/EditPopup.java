/*
 * Shows a bottom sheet of actions for one song or one song list and carries out the action tapped.
 * showMusic or showSongList first stores the target and a numeric menuType, then
 * updateButtonVisibility picks which rows appear and showPopup opens the sheet; clickView then
 * dispatches on the tapped view's id and, for delete, on menuType. Downloads draw on a stored
 * "DOWNLOAD_COUNT" quota, default 20; when the quota is spent, a reward popup is offered, and
 * rewardCallback adds to the quota and retries the song held in pendingMusic. For menuType 6 the
 * sheet also shows a volume bar tied to a VolumeMonitor, registered on resume and unregistered on
 * dismiss.
 */
package com.sydetra.ll.ui.popup;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AppInfoUtils;
import com.sydetra.music.AppLog;
import com.sydetra.music.Analytics;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.AdSdkListener;
import com.sydetra.music.EditPopupPresenter;
import com.sydetra.music.PopupCallbacks;
import com.sydetra.music.SpUtils;
import com.sydetra.music.AdListeners;
import com.sydetra.ll.state.BasePopup;
import com.sydetra.ll.ui.activity.LLocalSonglistManagerActivity;
import com.sydetra.ll.ui.activity.SousuoActivity;
import com.sydetra.ll.ui.activity.StickerActivity;
import com.sydetra.ll.ui.uiview.VolumeSeekBar;
import com.sydetra.music.VolumeMonitor;

public class EditPopup extends BasePopup<EditPopupPresenter> implements PopupCallbacks {
    /**
     * Target song; showSongList sets it to null, and several click branches pass it on without a
     * null check.
     */
    public MusicEntity music;
    /**
     * Only the menuType 3 and 5 delete paths read this.
     */
    public SongListEntity songList;
    @BindView(R.id.py)
    public LinearLayout mDelete;
    @BindView(R.id.q7)
    public LinearLayout mNextPlay;
    @BindView(R.id.qe)
    public LinearLayout mSticker;
    @BindView(R.id.pt)
    public LinearLayout mCollGroup;
    @BindView(R.id.pv)
    public LinearLayout mAddGroup;
    @BindView(R.id.pz)
    public LinearLayout mDoanload;
    @BindView(R.id.qd)
    public LinearLayout mSinger;
    @BindView(R.id.q4)
    public LinearLayout mLrcView;
    @BindView(R.id.nw)
    public ImageView mCollection;
    @BindView(R.id.aa_)
    public TextView mTvColl;
    @BindView(R.id.acb)
    public VolumeSeekBar mSeekbar;
    @BindView(R.id.ab6)
    public TextView mSingerName;

    /**
     * Set by showMusic or showSongList before any click; delete does different work for 1, 2, 3,
     * 4, 5 and 6, while 0 and 7 only change which rows show.
     */
    public int menuType;
    public OnActionClickListener listener;
    /**
     * Both stay null until updateButtonVisibility runs with menuType 6; onResume and onDismiss
     * null-check vm for that reason.
     */
    public AudioManager manager;
    public VolumeMonitor vm;


    /**
     * Only drags by the user reach the music stream; volume is already in stream units because
     * case 6 set the bar's max to vm.getMaxVolume().
     */
    private void onVolumeChanged(VolumeSeekBar seekBar, int volume, float percent, boolean fromUser) {
        if (fromUser) {
            Log.e("jfy1", volume + "====" + vm.getMaxVolume() + "===" + vm.getCurrentVolume());
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Called from the VolumeMonitor listener so the bar follows volume changes made elsewhere,
     * such as with hardware keys.
     */
    private void updateProgress(float progress) {
        Log.e("jfy", progress + "====" + vm.getMaxVolume() + "===" + vm.getCurrentVolume());
        mSeekbar.setProgress((progress));
    }

    @Override
    public int getLayoutId() {
        return R.layout.h6;
    }

    /**
     * BOTTOM gravity pairs with the translationY animators below, so the sheet slides up from the
     * screen's bottom edge.
     */
    public EditPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);

    }

    /**
     * The pz and qc branches return early and skip dismiss, so the popup stays open.
     * downloadMusic dismisses it itself, but only when the download goes ahead. The qd branch also
     * returns without dismissing when music is null.
     */
    @OnClick({R.id.pz, R.id.q7, R.id.py, R.id.qd, R.id.q4, R.id.pt, R.id.pv, R.id.qc, R.id.qe, R.id.f_})
    public void clickView(View view) {
        // Ids bound here with no case (R.id.f_) fall through to dismiss and only close the sheet.
        switch (view.getId()) {
            case R.id.q4:
                if (listener != null) {
                    listener.onAction();
                }
                break;
            case R.id.py:
                if (menuType == 4) {
                    presenter.removeMusic(music);
                } else if (menuType == 6) {
                    // If removeFromPlaylist throws a RemoteException, the error is only printed and
                    // the delete listener is not told of a removal.
                    try {
                        ((BasePlayerActivity) context).musicService.removeFromPlaylist(music);
                        // With menuType 6, onDeleteConfirmed skips its own removal (that runs only
                        // for menuType 1) and just notifies deleteListener.
                        onDeleteConfirmed();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else if (menuType == 1) {
                    // onActivityResult repeats this same call when request 100 returns RESULT_OK.
                    presenter.deleteLocalMusic((BasePlayerActivity) context, music);
                } else if (menuType == 2) {
                    try {
                        ((BasePlayerActivity) context).musicService.removeFromPlaylist(music);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the playlist removal threw; no delete listener is
                    // notified on this path.
                    presenter.removeCollection(music);
                } else if (menuType == 3) {
                    presenter.removeFromSongList(music, songList);
                } else if (menuType == 5) {
                    presenter.deleteSongList(songList);
                }
                break;
            case R.id.pt:
                presenter.toggleCollection(music);
                break;
            case R.id.pv:
                // Passes 1 under INTENT_KEY and the song under INTENT_KEY2; the song must be
                // storable as an Intent extra for this to compile.
                startActivityWithTracking(context, new Intent(context, LLocalSonglistManagerActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", music));
                break;
            case R.id.pz:
                // Returns rather than breaks, so the sheet stays open unless downloadMusic
                // dismisses it.
                downloadMusic(music);
                return;

            // Null songs, local songs and MV entries (getIs_mv() == 1) share null; every other
            // song shares its id.
            case R.id.qc:
                //分享
                if (music == null || music.getIsLocalMusic() || music.getIs_mv() == 1) {
                    ((BasePlayerActivity) context).shareText(null);

                } else {
                    ((BasePlayerActivity) context).shareText(music.getId());
                }
                return;
            case R.id.qd:
                if (music == null) {
                    return;
                }
                // Searches by the song's author name.
                startActivityWithTracking(context, new Intent(context, SousuoActivity.class).putExtra("INTENT_KEY", music.getAuthor()));
                break;
            case R.id.q7:
                ((BasePlayerActivity) context).playMusic(music, false);
                break;
            case R.id.qe:
                startActivityWithTracking(context, new Intent(context, StickerActivity.class));
                break;
        }
        // Reached by every branch that breaks, so those actions close the sheet once their work is
        // started.
        dismiss();
    }

    @Override
    public void setDownloadHidden(boolean isLocal) {
        if (isLocal) {
            mDoanload.setVisibility(GONE);
        }
    }

    @Override
    public void updateCollectionState(boolean isExist) {
        if (isExist) {
            mTvColl.setText(R.string.quxiao_collection);
            mCollection.setImageResource(R.drawable.he);
        } else {
            mTvColl.setText(R.string.collection);
            mCollection.setImageResource(R.drawable.hd);
        }
    }

    @Override
    public void onDeleteConfirmed() {
        // Local deletes (menuType 1) also drop the song from the playback list before
        // deleteListener is told.
        if (menuType == 1) {
            try {
                ((BasePlayerActivity) context).musicService.removeFromPlaylist(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (deleteListener != null) {
            deleteListener.onAction();
        }
    }

    public void showMusic(MusicEntity music, int menuType, SongListEntity songList) {
        this.music = music;
        this.menuType = menuType;
        this.songList = songList;
        updateButtonVisibility();
        if (music != null && music.getAuthor() != null) {
            mSingerName.setText(context.getString(R.string.singer_name, music.getAuthor()));
        } else {
            mSingerName.setText(null);
        }
        mSinger.setVisibility(VISIBLE);
        presenter.checkCollection(music);
        presenter.checkDownloaded(music);
        showPopup();
    }


    /**
     * Always uses menuType 5 and clears music, so song-based rows hide and no presenter checks
     * run; songList must be non-null because getName is called on it.
     */
    public void showSongList(SongListEntity songList) {
        this.music = null;
        this.menuType = 5;
        this.songList = songList;
        updateButtonVisibility();
        mSingerName.setText(songList.getName());
        showPopup();
    }

    @Override
    public Animator createHideAnimator() {
        // Slides the sheet down by its own height in 100 ms. If the view has not been laid out,
        // getHeight() is 0 and the slide has no travel.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getPopupView(), "translationY", 0, getPopupView().getHeight());
        animator.setDuration(100);
        return animator;
    }


    @Override
    public Animator createShowAnimator() {
        // Mirror of the hide animator: starts one sheet height below and slides up to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getPopupView(), "translationY",
                getPopupView().getHeight(), 0);
        objectAnimator.setDuration(100);
        return objectAnimator;
    }


    public void setActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Notified from onDeleteConfirmed; may be null.
     */
    public OnDeleteListener deleteListener;

    /**
     * The popup object can be shown again, so rows that a case does not name keep their earlier
     * visibility. Example: menuType 0, feature level 3, non-local song: case 0 shows download,
     * level 3 < 4 hides lyrics, 3 is not < 3 so download stays, and the singer row ends GONE.
     */
    public final void updateButtonVisibility() {
        switch (menuType) {
            case 0:
                mDelete.setVisibility(GONE);
                mLrcView.setVisibility(GONE);
                mSinger.setVisibility(VISIBLE);
                mNextPlay.setVisibility(VISIBLE);
                mCollGroup.setVisibility(VISIBLE);
                mAddGroup.setVisibility(VISIBLE);
                mDoanload.setVisibility(VISIBLE);
                break;
            case 1:
                mDoanload.setVisibility(GONE);
                mLrcView.setVisibility(GONE);
                mSinger.setVisibility(GONE);
                mNextPlay.setVisibility(VISIBLE);
                mCollGroup.setVisibility(VISIBLE);
                mDelete.setVisibility(VISIBLE);
                break;
            case 2:
                mDoanload.setVisibility(GONE);
                mNextPlay.setVisibility(VISIBLE);
                mSinger.setVisibility(VISIBLE);
                mCollGroup.setVisibility(VISIBLE);
                mAddGroup.setVisibility(VISIBLE);
                mDelete.setVisibility(VISIBLE);
                break;
            case 3:
                mNextPlay.setVisibility(VISIBLE);
                mDelete.setVisibility(VISIBLE);
                mSinger.setVisibility(VISIBLE);
                mCollGroup.setVisibility(VISIBLE);
                mAddGroup.setVisibility(VISIBLE);
                mDoanload.setVisibility(VISIBLE);
                break;
            case 4:
                mNextPlay.setVisibility(VISIBLE);
                mSinger.setVisibility(VISIBLE);
                mDelete.setVisibility(GONE);
                mCollGroup.setVisibility(VISIBLE);
                mAddGroup.setVisibility(VISIBLE);
                mDoanload.setVisibility(VISIBLE);
                break;
            case 5: //音单
                mNextPlay.setVisibility(GONE);
                mSinger.setVisibility(VISIBLE);
                mLrcView.setVisibility(GONE);
                mSeekbar.setVisibility(GONE);
                mCollGroup.setVisibility(GONE);
                mAddGroup.setVisibility(GONE);
                mDoanload.setVisibility(GONE);
                mDelete.setVisibility(VISIBLE);
                break;
            case 6:
                mNextPlay.setVisibility(GONE);
                mDelete.setVisibility(GONE);
                mSinger.setVisibility(VISIBLE);
                mSeekbar.setVisibility(VISIBLE);
                mLrcView.setVisibility(VISIBLE);
                mCollGroup.setVisibility(VISIBLE);
                mAddGroup.setVisibility(VISIBLE);
                mDoanload.setVisibility(VISIBLE);
                // Each call with menuType 6 makes a new monitor, sets the bar's max to the stream
                // maximum and its second progress to the current volume, then wires both
                // directions.
                manager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                vm = new VolumeMonitor(context, manager);
                VolumeSeekBar.Config seekBarConfig = mSeekbar.getConfig();
                seekBarConfig.setMax(vm.getMaxVolume());
                seekBarConfig.setProgress2(vm.getCurrentVolume());
                seekBarConfig.apply();
                vm.setListener(progress -> updateProgress(progress));
                mSeekbar.setProgressListener((seekBar, volume, percent, fromUser) -> onVolumeChanged(seekBar, volume, percent, fromUser));
                break;
            case 7:
                mNextPlay.setVisibility(GONE);
                mDelete.setVisibility(GONE);
                mSinger.setVisibility(GONE);
                mCollGroup.setVisibility(VISIBLE);
                mAddGroup.setVisibility(VISIBLE);
                mDoanload.setVisibility(VISIBLE);
                break;
            default:
                break;
        }


        // Feature-level gates run after the switch, so they override any VISIBLE a case set.
        if (AccountManager.getInstance().getConfig().getFeatureLevel() < 4) {
            mLrcView.setVisibility(GONE);
        }
        if (AccountManager.getInstance().getConfig().getFeatureLevel() < 3) {
            mDoanload.setVisibility(GONE);
        }
        // Local songs never show the download row, whatever the case or level.
        if (music != null && music.getIsLocalMusic()) {
            //本地播放,不需要下载
            mDoanload.setVisibility(GONE);
        }
        // This runs last, so mSinger ends GONE for every menuType, and mLrcView for every menuType
        // but 6, whatever the cases and gates above set.
        if (menuType != 6) {
            mLrcView.setVisibility(GONE);
        }
        mSinger.setVisibility(GONE);
    }

    public interface OnActionClickListener {
        void onAction();
    }

    public interface OnDeleteListener {
        void onAction();
    }

    /**
     * Finishes a local-song delete once request 100 comes back with RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.deleteLocalMusic((BasePlayerActivity) context, music);
        }
    }

    /**
     * Set by downloadMusic before the quota check and cleared only after a download is attempted,
     * so it survives a trip through the reward popup.
     */
    public MusicEntity pendingMusic;
    /**
     * Removed in onDestroy; that removal needs this same instance.
     */
    public AdSdkListener rewardCallback;

    @Override
    public void initPresenter() {
        component.injectEditPopupEntry(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Registered with AdListeners here and removed in onDestroy. Each registration must be paired with
        // that removal.
        rewardCallback = new AdSdkListener() {

            @Override
            public void onRewarded(String type) {

                // Does nothing beyond logging unless a download is waiting in pendingMusic.
                AppLog.log(getActivity().getLocalClassName() + "==rewardEarned=" + type);

                if (pendingMusic != null) {
                    showMessage(getActivity().getString(R.string.ad_rarned, AccountManager.getInstance().getConfig().getRewardDownloadCount()));
                    // Example: stored count 0 with a reward count of 3 becomes 3; downloadMusic
                    // then spends one, leaving 2.
                    int currIndx = SpUtils.getInt(AccountManager.getInstance(), "DOWNLOAD_COUNT", 20);
                    //奖励后的可下载数量
                    currIndx = currIndx + AccountManager.getInstance().getConfig().getRewardDownloadCount();
                    AppLog.log(getActivity().getLocalClassName() + "==rewardEarned=" + type);
                    //更新当前可下载数量
                    SpUtils.putInt(AccountManager.getInstance(), "DOWNLOAD_COUNT", currIndx);
                    // Retries the waiting song; it now passes the quota check unless the reward
                    // count is 0 or less.
                    downloadMusic(pendingMusic);
                }
            }
        };
        AdListeners.addListener(rewardCallback);
    }

    /**
     * A download goes ahead if count > 0, or the reward-ad flag is 0, or the limit flag is 0; the
     * count drops only when the limit flag is nonzero. Example: count 1, limit flag 1: download,
     * count 0; a second call with reward flag 1 opens RewardPopup, while with reward flag 0 the
     * count goes to -1.
     */
    public final void downloadMusic(MusicEntity music) {
        if (music == null) {
            return;
        }
        pendingMusic = music;
        //判断当前可下载数量
        int currIndx = SpUtils.getInt(context, "DOWNLOAD_COUNT", 20);
        if (currIndx > 0 || AccountManager.getInstance().getConfig().getRewardAdFlag() == 0 || AccountManager.getInstance().getConfig().getDownloadLimitFlag() == 0) {
            if (AccountManager.getInstance().getConfig().getDownloadLimitFlag() != 0) {
                currIndx--;
                //更新当前可下载数量
                SpUtils.putInt(context, "DOWNLOAD_COUNT", currIndx);
            }
            try {
                ((BasePlayerActivity) context).secondaryService.downloadEntity(music);
                showMessage(context.getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Cleared and dismissed even when downloadEntity threw, so a failed attempt is not
            // retried by a later reward.
            this.pendingMusic = null;
            dismiss();
            // GoopPopup is offered after each download until the "RATINGGO" flag becomes true.
            if (!SpUtils.getBoolean(context, "RATINGGO", false)) {
                new GoopPopup(context).showPopup();
            }
        } else {
            // The sheet stays open and pendingMusic is kept, so onRewarded can resume this
            // download.
            new RewardPopup(context, Analytics::onRewardAction).refresh();
        }
    }

    /**
     * Returns without starting anything when intent is null; otherwise
     * BrandSafetyUtils.detectAdClick sees the intent before startActivity.
     */
    public static void startActivityWithTracking(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the addListener call in initData.
        AdListeners.removeListener(rewardCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // vm exists only after a menuType 6 setup; registration here is undone in onDismiss.
        if (vm != null) {
            vm.register();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (vm != null) {
            vm.unregister();
        }
    }

    @Override
    public void initView(View view) {
        // When stickers are disabled the row is hidden, so the qe click path cannot be reached.
        if (!AppInfoUtils.isStickerEnabled()) {
            mSticker.setVisibility(GONE);
        }
    }
}
