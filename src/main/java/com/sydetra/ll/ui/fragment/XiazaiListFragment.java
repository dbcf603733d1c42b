/*
 * Shows one list of songs from the local song database in a RecyclerView: finished downloads when
 * type is 0, pending downloads for any other type. From there the user can play, delete, start or
 * stop songs. The type is put into the arguments by newInstance and read back in onCreate, and
 * initViews, refreshData, the click handlers and the event handlers all branch on it. refreshData
 * asks the injected presenter to load the list, which comes back through onSongListLoaded into
 * mMusicEntityList and the adapter. Every service call casts requireActivity() to
 * BasePlayerActivity, so the host must be one. The public methods updateProgress,
 * updateItemByFileName and removeSongById then change single rows by song id.
 */
package com.sydetra.ll.ui.fragment;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.music.AppLog;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.DownloadStateEvent;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.PlaylistBinding;
import com.sydetra.music.XiazaiView;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.music.XiazaiPresenter;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class XiazaiListFragment extends BaseFragment<XiazaiPresenter> implements XiazaiView{

    @BindView(R.id.mb)
    public ConstraintLayout mHeadEd;
    @BindView(R.id.mc)
    public ConstraintLayout mHeading;
    @BindView(R.id.oq)
    public ImageView mIvDown;
    @BindView(R.id.zd)
    public RecyclerView mRecView;
    @BindView(R.id.aad)
    public TextView mTvDown;

    /**
     * Whether the header button currently means pause: true shows the pause icon and label, false
     * the start ones; it starts true and only clickView flips it.
     */
    public boolean isDownloading = true;

    public EditPopup mEditPopup;

    /**
     * Created in initViews, so it is null before the view is built; updateItemByFileName and
     * updateProgress check it because they are public and may run earlier.
     */
    public MusicAdapter adapter;
    /**
     * 0 for the downloaded list, otherwise the downloading list; updateProgress only acts when it
     * is exactly 1.
     */
    public int type;
    /**
     * The list last delivered by onSongListLoaded; updateProgress and removeSongById change it in
     * place and rely on it matching the adapter's rows.
     */
    public List<MusicEntity> mMusicEntityList;

    /**
     * On the downloaded list a tap plays the whole list starting at the tapped row. On the other
     * list it toggles that song: a running download is removed quietly and marked stopped,
     * anything else is marked started and handed to the service.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
        if (type == 0) {
            List<MusicEntity> datas = adapter.getData();
            ((BasePlayerActivity) requireActivity()).playList(datas, i);
        } else {
            try {
                MusicEntity item = adapter.getItem(i);
                // The service is asked, not the row's flag, so the toggle follows the service's
                // actual state.
                if (((BasePlayerActivity) requireActivity()).secondaryService.isDownloading(item)) {
                    item.setStartDownload(false);
                    ((BasePlayerActivity) requireActivity()).secondaryService.removeTaskQuietly(item);
                } else {
                    item.setStartDownload(true);
                    ((BasePlayerActivity) requireActivity()).secondaryService.startDownloadFromIntent(item);
                }
            } catch (Exception e) {
                // A failing service call is only logged; the row is still redrawn below with
                // whatever flag was set before the failure.
                e.printStackTrace();
            }
            adapter.notifyItemChanged(i);
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
        // Only the child view R.id.o5 is handled; other child clicks do nothing.
        if (view.getId() == R.id.o5) {
            if (type == 0) {
                if (mEditPopup == null) {
                    mEditPopup = new EditPopup(requireActivity());
                }
                // The listener is set again on every show, so the reused popup deletes the row
                // tapped this time; its position is captured when the popup opens.
                mEditPopup.setDeleteListener(() -> {
                    removeItem(i);
                });
                mEditPopup.showMusic(adapter.getItem(i), 2, null);
            } else {
                try {
                    // On the downloading list the task is cancelled with removeTask instead of
                    // being edited through a popup.
                    adapter.getItem(i).setStartDownload(false);
                    ((BasePlayerActivity) requireActivity()).secondaryService.removeTask(adapter.getItem(i));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // The row is removed even when removeTask throws.
                adapter.removeAt(i);
            }
        }
    }

    /**
     * The type travels in the arguments Bundle, which Android restores when it recreates the
     * fragment; onCreate reads it back.
     */
    public static XiazaiListFragment newInstance(int type) {
        XiazaiListFragment fragment = new XiazaiListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void removeItem(int position) {
        adapter.removeAt(position);
    }


    @OnClick({R.id.mb, R.id.mc})
    public void clickView(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.mb:
                // Play all starts at the first row, and only when the activity's music service
                // exists and the list has at least one song.
                if (((BasePlayerActivity) requireActivity()).musicService != null) {
                    List<MusicEntity> datas = adapter.getData();
                    if (datas != null && datas.size() > 0) {
                        ((BasePlayerActivity) requireActivity()).playList(datas, 0);
                    }
                }

                break;
            case R.id.mc:
                // Pause or resume all downloads
                if (isDownloading) {
                    // Pausing switches the icon and label to the start state and tells the service
                    // to stop every task.
                    isDownloading = false;
                    mIvDown.setImageResource(R.drawable.hk);
                    mTvDown.setText(R.string.start_download);
                    try {
                        ((BasePlayerActivity) requireActivity()).secondaryService.stopAll();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Resuming hands every song in the adapter to the service, not only the ones
                    // paused here.
                    isDownloading = true;
                    mIvDown.setImageResource(R.drawable.hj);
                    mTvDown.setText(R.string.pause_download);
                    try {
                        ((BasePlayerActivity) requireActivity()).secondaryService.addDownloads(adapter.getData());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Every row's flag is set to the new state so all rows show the same paused or
                // running look, then the whole list is redrawn.
                List<MusicEntity> datas = adapter.getData();
                for (MusicEntity entity : datas) {
                    entity.setStartDownload(isDownloading);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Needs adapter to exist; initViews calls it as its last step.
     */
    public final void initListeners() {
        adapter.setOnItemChildClickListener((quickAdapter, view, i) -> onItemChildClick(quickAdapter, view, i));
        adapter.setOnItemClickListener((quickAdapter, view, i) -> onItemClick(quickAdapter, view, i));
    }

    @Override
    public void onSongListLoaded(List<MusicEntity> musicEntityList) {
        // Kept so later progress and removal updates can edit entries in place.
        this.mMusicEntityList = musicEntityList;
        adapter.setNewData(musicEntityList);
        if (musicEntityList == null || musicEntityList.size() == 0) {
            adapter.setEmptyView(R.layout.c3);
        }
    }

    @Override
    public void refreshData() {
        // Each list reloads through the presenter and makes its own header visible: play all for
        // downloaded, pause and resume for downloading.
        if (type == 0) {
            presenter.loadDownloaded(daoSession.getSongListEntityDao());
            mHeadEd.setVisibility(View.VISIBLE);
        } else {
            presenter.loadDownloading(daoSession.getSongListEntityDao());
            mHeading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The downloaded list is simply reloaded. On the other list, the first entry whose id equals
     * fileName is removed from mMusicEntityList, and the empty layout shows if no rows remain.
     * Unknown ids, and a list not loaded yet, change nothing.
     */
    public void removeSongById(String fileName) {
        if (type == 0) {
            presenter.loadDownloaded(null);
        } else {
            if (mMusicEntityList != null) {
                boolean isExists = false;
                MusicEntity entity = null;
                for (MusicEntity music : mMusicEntityList) {
                    if (TextUtils.equals(music.getId(), fileName)) {
                        isExists = true;
                        entity = music;
                        break;
                    }
                }
                if (isExists) {
                    mMusicEntityList.remove(entity);
                    // The removal only shows on screen if the adapter holds this same list object.
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.c3);
                    }
                }
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        PlaylistBinding binding = PlaylistBinding.inflate(inflater, container, false);
        // Only the root view is returned; the binding object itself is not kept.
        return binding.getRoot();
    }

    @Override
    public void initViews(View rootView) {
        mRecView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        if (type == 0) {
            adapter = new MusicAdapter(R.layout.d8, null);
            mRecView.setAdapter(adapter);
        } else {
            adapter = new MusicAdapter(R.layout.d8, null, 4, false);
            mRecView.setAdapter(adapter);
            ((SimpleItemAnimator) mRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Listeners are attached last because they need the adapter just created.
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Without arguments type keeps its default 0, the downloaded list.
        if (extras != null) {
            type = extras.getInt("type");
        }
        // Registered here and unregistered in onDestroy, so events still arrive after the view
        // is recreated.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        // The adapter exists only if initViews ran.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate so the bus stops delivering to a destroyed
        // fragment.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    public void updateItemByFileName(String fileName) {
        if (mMusicEntityList != null && adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Only the first row with that file name (the song id) is redrawn; nothing
                // happens before the list is loaded.
                if (TextUtils.equals(adapter.getItem(i).getId(), fileName)) {
                    // The service reports this song's download as failed: the row shows it
                    // stopped.
                    adapter.getItem(i).setStartDownload(false);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        // Injection supplies presenter, which refreshData and the event handlers use.
        fragmentComponent.injectXiazaiListFragmentEntry(this);
    }

    public void updateProgress(String id, int progress, String progressStr) {
        // Only the downloading list shows progress; for example progress 42 becomes the text "42%"
        // on the first row whose id matches.
        if (type != 1 || adapter == null) return;
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getId(), id)) {
                    // The progress goes into mMusicEntityList at the adapter's index, so both
                    // lists must be in the same order; any exception skips the update silently.
                    // A song that reports progress is downloading, so the row shows the progress.
                    mMusicEntityList.get(i).setStartDownload(true);
                    mMusicEntityList.get(i).setProgress(progress + "%");
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly; only the downloaded
     * list marks the playing song.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        if (type == 0) {
            adapter.setPlayingMusic(event.getId(), event.isPlaying());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadStateEvent event) {
        AppLog.d("====dow3==");
        if (type == 0) {
            presenter.loadDownloaded(null);
        }
    }
}
