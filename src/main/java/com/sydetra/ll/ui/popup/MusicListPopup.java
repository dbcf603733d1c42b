/*
 * Shows the current playlist as a bottom sheet and passes user actions on it to the music service
 * of the hosting BasePlayerActivity. setMusicList fills the header and list, scrolls to the
 * playing song and shows the popup; selectSong later moves the highlight. A row tap replays the
 * adapter's list from that row, and a child click on R.id.o5 removes a song from both the service
 * and the adapter. A drag handle reorders rows, with one service call when the drag ends. The
 * popup's context must be a BasePlayerActivity, or the casts throw ClassCastException.
 */
package com.sydetra.ll.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sydetra.music.MusicAdapter;
import com.sydetra.ll.state.BasePopup;
import com.sydetra.ll.ui.activity.BatchManagerActivity;

import java.util.List;

public class MusicListPopup extends BasePopup {

    @BindView(R.id.ou)
    public ImageView mIvPlayMode;
    @BindView(R.id.ab0)
    public TextView mTvPlayMode;
    @BindView(R.id.aam)
    public TextView mTvNum;
    @BindView(R.id.zd)
    public RecyclerView mRvList;

    /**
     * Created in initView; every other method here uses it without creating it.
     */
    public MusicAdapter adapter;
    /**
     * Holds the list last passed to setMusicList, and selectSong scans it.
     */
    public List<MusicEntity> entityList;
    /**
     * Optional; called when removals leave the list empty.
     */
    public EmptyListener emptyListener;

    public MusicListPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Fixed height taken from the dp_600 dimension rather than wrapping the list.
        setPopupHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_600));
        setOutsideTouchable(true);
        setDimEnabled(false);
        setClippingEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ha;
    }

    @Override
    public void initView(View view) {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicAdapter(R.layout.d8, null, 7, true);
        mRvList.setAdapter(adapter);
        ((SimpleItemAnimator) mRvList.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener((adapter, view1, position) -> playItemAt(adapter, view1, position));
        adapter.setOnItemChildClickListener((adapter, view1, position) -> removeItem(adapter, view1, position));
        // Dragging starts only from the R.id.oj handle, never from a long press.
        adapter.getDraggableModule().setToggleViewId(R.id.oj);
        adapter.getDraggableModule().setDragOnLongPressEnabled(false);
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            // Set at drag start and read at drag end, so intermediate moves are never sent. For
            // example, dragging a row from 2 to 5 sends a single movePlaylistItem(2, 5).
            public int fromPosition;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder holder, int pos) {
                fromPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
                // A negative position, such as RecyclerView.NO_POSITION (-1), skips the service
                // call; a failed remote call is only printed.
                if (fromPosition >= 0 && pos >= 0) {
                    try {
                        ((BasePlayerActivity) context).musicService.movePlaylistItem(fromPosition, pos);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The lambda's adapter parameter goes unused in favour of the field. The entity is read before
     * the row is dropped, so the service gets the item at position.
     */
    private void removeItem(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.o5) {
            try {
                ((BasePlayerActivity) context).musicService.removeFromPlaylist(MusicListPopup.this.adapter.getItem(position));
                // Runs only if the service call did not throw, so on RemoteException the row stays
                // in the list.
                MusicListPopup.this.adapter.remove(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Updated even after a failure. For example, removing the only row shows (0) and calls
            // onEmpty if a listener is set.
            mTvNum.setText("(" + MusicListPopup.this.adapter.getData().size() + ")");
            if (MusicListPopup.this.adapter.getData().size() == 0) {
                if (emptyListener != null) emptyListener.onEmpty();
            }
        }
    }

    private void playItemAt(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Sends the whole adapter list with the tapped index, so the service plays from that row
        // of the list as the popup holds it.
        try {
            ((BasePlayerActivity) context).musicService.setPlaylistAndPlay(MusicListPopup.this.adapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public Animator createShowAnimator() {
        // Slides in from one content height below to rest in 100 ms, and the hide animator
        // reverses this; a content height of 0 gives no visible motion.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,
                new float[]{getContentView().getHeight(), 0.0F});
        animator.setDuration(100L);
        return animator;
    }

    @Override
    public Animator createHideAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,
                new float[]{0.0F, getContentView().getHeight()});
        animator.setDuration(100L);
        return animator;
    }

    @OnClick({R.id.iv_delete, R.id.ne})
    public void clickView(View view) {
        // Both ids open BatchManagerActivity and differ only in INTENT_KEY, 0 or 1; any click
        // routed here then dismisses the popup.
        switch (view.getId()) {
            case R.id.ne:
                startActivityWithSafeDk(getActivity(), new Intent(getActivity(), BatchManagerActivity.class).putExtra("INTENT_KEY", 0));
                break;
            case R.id.iv_delete:
                startActivityWithSafeDk(getActivity(), new Intent(getActivity(), BatchManagerActivity.class).putExtra("INTENT_KEY", 1));
                break;
        }
        dismiss();
    }

    public void setMusicList(List<MusicEntity> list, String playingId, int mode) {
        // Modes 0 and 1 get their own icon and label; every other value, such as 2 or -1, shows
        // random mode.
        if (mode == 0) {
            mIvPlayMode.setImageResource(R.drawable.qa);
            mTvPlayMode.setText(R.string.play_mode_repeat);
        } else if (mode == 1) {
            mIvPlayMode.setImageResource(R.drawable.qd);
            mTvPlayMode.setText(R.string.play_mode_single);
        } else {
            mIvPlayMode.setImageResource(R.drawable.qc);
            mTvPlayMode.setText(R.string.play_mode_random);
        }

        entityList = list;
        // Uses the adapter and the bound views directly, so initView must have run first.
        adapter.setNewData(list);
        adapter.setPlayingMusic(playingId, true);
        mTvNum.setText("(" + list.size() + ")");

        // Linear scan for the playing id; if nothing matches, no scroll is requested.
        int index = 0;
        for (MusicEntity musicEntity : list) {
            if (TextUtils.equals(musicEntity.getId(), playingId)) {
                mRvList.scrollToPosition(index);
                break;
            }
            index++;
        }
        // Each call ends by showing the popup.
        showPopup();
    }

    /**
     * Highlights id and scrolls to its first match in entityList, the list from the last
     * setMusicList.
     */
    public void selectSong(String id, boolean animator) {
        if (adapter != null) {
            adapter.setPlayingMusic(id, animator);
        }
        int index = 0;
        for (MusicEntity musicEntity : entityList) {
            if (TextUtils.equals(musicEntity.getId(), id)) {
                mRvList.scrollToPosition(index);
                break;
            }
            index++;
        }
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void startActivityWithSafeDk(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything; otherwise the ad-click check runs
        // before the activity starts.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    /**
     * Called from removeItem when the adapter's data reaches size 0.
     */
    public interface EmptyListener {
        void onEmpty();
    }
}
