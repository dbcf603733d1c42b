/*
 * Shows one song list as a paged list with pull-to-refresh. onCreate reads the SongListEntity from
 * the arguments. initViews creates the adapter, attaches listeners and registers with the event
 * bus. Refresh and load-more ask the presenter for a page, and the presenter answers through
 * showSongs. Tapping a row plays the whole loaded list from that row, one child view opens an edit
 * popup, and the play-all button starts from the first song. MusicChangeEvent updates the
 * adapter's playing marker. The bus registration made in initViews is undone in onDestroyView.
 */
package com.sydetra.ll.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.FmChildBinding;
import com.sydetra.music.FmPresenter;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.music.SongListView;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FmChildFragment extends BaseFragment<FmPresenter> implements SongListView {

  @BindView(R.id.aau)
  public TextView mTvName;
  @BindView(R.id.a0r)
  public SmartRefreshLayout mSmartRefresh;
  @BindView(R.id.zd)
  public RecyclerView mRecView;

  public String songListId;
  public String title;
  /**
   * A 1-based page counter. onRefresh resets it to 1, and onLoadMore pre-increments it, so a
   * refresh followed by two load-mores requests pages 1, 2 and 3.
   */
  public int page;
  public int isMv;

  public MusicAdapter adapter;
  public EditPopup editPopup;

  public SongListEntity songListEntity;

  /**
   * Uses the fragment's own adapter rather than the parameter and hands over the whole loaded list
   * with the tapped index, so playback starts at that row and continues through the list.
   */
  private void playSong(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    ((BasePlayerActivity) requireActivity()).playList(this.adapter.getData(), position);
  }

  private void showEditPopup(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // Only the child view with id o5 reacts; clicks on other child views are ignored.
    if (view.getId() == R.id.o5) {
      // The popup is created on first use and then reused for later rows.
      if (editPopup == null) {
        editPopup = new EditPopup(requireActivity());
      }
      editPopup.showMusic(this.adapter.getItem(position), 0, null);
    }
  }

  /**
   * The entity is stored as a Parcelable under "INTENT_KEY", which onCreate reads back with the
   * same key.
   */
  public static FmChildFragment newInstance(SongListEntity songListEntity) {

    FmChildFragment fragment = new FmChildFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("INTENT_KEY", songListEntity);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void onRefresh(RefreshLayout refreshlayout) {
    page = 1;
    presenter.loadSongList(songListId, 1, isMv);
  }

  private void onLoadMore(RefreshLayout refreshlayout) {
    // The counter advances before the request, so the page after the last loaded one is asked for.
    presenter.loadSongList(songListId, ++page, isMv);
  }

  @OnClick(R.id.ot)
  public void clickView(View view) {
    if (view.getId() == R.id.ot) {
      // With nothing loaded there is nothing to play, so the click does nothing.
      if (adapter.getData().size() == 0) return;
      ((BasePlayerActivity) requireActivity()).playList(adapter.getData(), 0);
    }
  }

  @Override
  public void showSongs(List<MusicEntity> list) {
    // A Loading state means the answer is for load-more. A null or empty page marks the end of the
    // data; otherwise the page is appended to what is already shown.
    if (mSmartRefresh.getState() == RefreshState.Loading) {
      //加载更多
      if (list == null || list.size() == 0)
        mSmartRefresh.finishLoadMoreWithNoMoreData();
      else {
        mSmartRefresh.finishLoadMore(true);
        adapter.addData(list);
      }
    } else {
      // After the first completed refresh, pull-to-refresh is switched off. Any non-loading answer
      // replaces the whole list.
      if (mSmartRefresh.getState() == RefreshState.Refreshing) {
        mSmartRefresh
            .finishRefresh(true);
        mSmartRefresh.setEnableRefresh(false);
      }
      //刷新列表
      adapter.setNewData(list);
    }

    // A page shorter than 30 items is taken as the last one: 25 items turn load-more off, while
    // exactly 30 leave it on.
    if (list == null || list.size() < 30) {
      mSmartRefresh.setEnableLoadMore(false);
    }

    // Checked after the update, so the empty view appears only when the combined list is still
    // empty.
    if (adapter.getData().size() == 0)
      adapter.setEmptyView(R.layout.c4);
  }

  @Override
  public void onSongListLoaded(List<SongListEntity> list) {

  }


  @Override
  public void refreshData() {
    // autoRefresh drives the refresh listener, which calls onRefresh and so loads page 1.
    mSmartRefresh.autoRefresh();
  }

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container) {
    return FmChildBinding.inflate(inflater, container, false).getRoot();
  }

  /**
   * bindListeners must run after the adapter is created, because it attaches item listeners to
   * that adapter.
   */
  @Override public void initViews(View root) {
    mTvName.setText(title);
    mTvName.setSelected(true);
    EventBusManager.getInstance().register(this);

    mRecView.setLayoutManager(
        new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    adapter = new MusicAdapter(R.layout.db, null);
    mRecView.setAdapter(adapter);
    bindListeners();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, songListId and title stay null and isMv stays 0.
    if (getArguments() != null) {
      songListEntity = getArguments().getParcelable("INTENT_KEY");
      songListId = songListEntity.getId();
      title = songListEntity.getName();
      isMv = songListEntity.getIs_mv();
    }
  }

  @Override public void onDestroyView() {
    EventBusManager.getInstance().unregister(this);
    super.onDestroyView();
  }

  public final void bindListeners() {
    mSmartRefresh.setOnRefreshListener(this::onRefresh);
    mSmartRefresh.setOnLoadMoreListener(this::onLoadMore);

    adapter.setOnItemChildClickListener(this::showEditPopup);
    adapter.setOnItemClickListener(this::playSong);
  }

  @Override public void initPresenter() {
    fragmentComponent.injectFmChildFragmentEntry(this);
  }

  /**
   * Delivered on the main thread because it changes the adapter backing the visible list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void refreshMusic(MusicChangeEvent event) {
    adapter.setPlayingMusic(event.getId(), event.isPlaying());
  }
}
