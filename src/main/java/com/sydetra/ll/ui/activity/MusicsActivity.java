/*
 * Shows one of three song lists, chosen by the integer intent extra "INTENT_KEY". Users can play
 * one song or the whole list, and each row opens an edit popup. initViews stores the list type,
 * registers for EventBus events and configures the adapter; only the collection list gets
 * handle-based drag reordering. initData reads that type, sets the title and asks the presenter to
 * load songs. For local songs on Android M and later, loading waits until a permission request
 * succeeds. Loaded songs arrive through showList, play events update the playing row, and
 * collection changes reload the collection list.
 */
package com.sydetra.ll.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.music.ActivityBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.CollectionChangedEvent;
import com.sydetra.music.EventBusManager;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicListPresenter;
import com.sydetra.music.MusicListType;
import com.sydetra.music.MusicListView;
import com.sydetra.music.PermissionRequest;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地音乐、最近播放或我的音乐
 */
public class MusicsActivity extends BasePlayerActivity<MusicListPresenter> implements MusicListView {

    @BindView(R.id.zd)
    public RecyclerView mRecView;

    @BindView(R.id.gd)
    public ConstraintLayout mPlayAllView;

    public MusicAdapter adapter;
    /**
     * List type taken from the intent. It drives adapter setup, the title, loading and the popup
     * mode; any value other than 0 to 2 leaves the title unset and loads nothing.
     */
    public int sourceType;
    /**
     * Created on the first edit click and reused afterwards, and null until then, which
     * onActivityResult checks.
     */
    public EditPopup editPopup;

    @Override
    public void initViews() {
        // 0.本地音乐，1.最近播放，2.我的音乐
        sourceType = getIntent().getIntExtra("INTENT_KEY", 0);
        // Undone in onDestroy; the @Subscribe methods below receive events only while this
        // registration holds.
        EventBusManager.getInstance().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The last argument is true only for the collection list, the same case that gets drag
        // support below.
        adapter = new MusicAdapter(R.layout.d8, null, 0, sourceType == 2);
        mRecView.setAdapter(adapter);
        if(sourceType == 2){
            // Dragging starts from the view with id oj in each row, because long-press dragging is
            // turned off.
            adapter.getDraggableModule().setToggleViewId(R.id.oj);
            adapter.getDraggableModule().setDragEnabled(true);
            adapter.getDraggableModule().setDragOnLongPressEnabled(false);
            adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    // 拖动结束后保存收藏列表的顺序
                    if(presenter != null){
                        // Passes the adapter's entire list in its post-drag order, not just the
                        // moved item.
                        presenter.addSongsToListById(adapter.getData(), MusicListType.COLLECTION);
                    }
                }
            });
        }

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onEditClick(adapter, view, position);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemPlay(adapter, view, position);
        });

        mPlayAllView.setOnClickListener(v-> onPlayAllClick(v));
    }

    @Override
    public void initAds() {
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        super.initData();
        // Branches on sourceType, so this relies on initViews having already read it from the
        // intent.
        if (sourceType == 0) {
            topBar.setMidTitleText(getString(R.string.local_music));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Loading waits for the permission result, which is handled in onPermissionResult.
                new PermissionRequest(this)
                        .request(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(granted -> onPermissionResult(granted));
            } else {
                // Before Android M no runtime request is made, so local songs load at once.
                presenter.loadLocalSongs(this);
            }
        } else if (sourceType == 1) {
            topBar.setMidTitleText(getString(R.string.recent_play));
            presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), MusicListType.RECENT);
        } else if (sourceType == 2) {
            topBar.setMidTitleText(getString(R.string.my_collection));
            presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), MusicListType.COLLECTION);
        }

    }

    private void onPermissionResult(Boolean granted) throws Throwable {
        // On denial nothing loads and showList is never called, so the list stays blank and the
        // empty layout is never set.
        if(granted){
            presenter.loadLocalSongs(this);
        }
    }

    @Override
    public View createContentView() {
        return ActivityBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void setCollected(boolean b) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the popup only if one was ever opened; before that they are dropped.
        if (editPopup != null) {
            editPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy, so no EventBus event reaches this activity or its
        // adapter after teardown.
        if (adapter != null) adapter.release();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showList(List<MusicEntity> list) {
        adapter.setNewData(list);
        // A null or empty result, for example a collection with no songs, shows the c4 empty
        // layout after the adapter data is replaced.
        if (list == null || list.size() <= 0) {
            adapter.setEmptyView(R.layout.c4);
        }
    }

    @Override
    public void showSongs(List<MusicEntity> entities, String s) {

    }

    private void onPlayAllClick(View v) {
        playList(adapter.getData(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        // Marks the row whose song id matches the event as playing or not playing.
        adapter.setPlayingMusic(event.getId(), event.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(CollectionChangedEvent event) {
        // Only the collection list reloads; the local and recent lists ignore collection changes.
        if (sourceType == 2) {
            presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), MusicListType.COLLECTION);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * item播放点击
     *
     * @param adapter  the adapter
     * @param view     the adapter view
     * @param position the position
     */
    private void onItemPlay(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses this.adapter rather than the lambda parameter. The whole list is queued and
        // playback starts at the tapped position, so tapping position 2 starts from the third
        // song.
        playList(this.adapter.getData(), position);
    }

    /**
     * item编辑点击
     *
     * @param adapter  the adapter
     * @param view     the adapter view
     * @param position the position
     */
    private void onEditClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the child view o5 opens the popup; other child clicks are ignored.
        if (view.getId() == R.id.o5) {
            if (sourceType == 0) {
                if (editPopup == null) {
                    editPopup = new EditPopup(MusicsActivity.this);
                }
                // Set again on every click, so the listener captures the position just tapped.
                // Only the local list gets this delete action and passes 1 instead of 0 to
                // showMusic.
                editPopup.setDeleteListener(() -> {
                    deleteItem(position);
                });
                editPopup.showMusic(this.adapter.getItem(position), 1, null);
            } else {
                if (editPopup == null) {
                    editPopup = new EditPopup(MusicsActivity.this);
                }
                editPopup.showMusic(this.adapter.getItem(position), 0, null);

            }
        }
    }

    private void deleteItem(int position) {
        // Removes the row at the position captured when the popup was opened.
        this.adapter.removeAt(position);
    }

}
