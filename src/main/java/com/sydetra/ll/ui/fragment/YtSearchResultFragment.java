/*
 * Keeps the keyword and the last page number, and turns refresh and load-more gestures into
 * presenter.searchSongs calls. Each answer comes back in showMusicList, which replaces or extends
 * the rows depending on page and turns load-more on only after a full page. Rows follow the player
 * through MusicChangeEvent on the event bus, registered when the view is built and unregistered
 * when it is destroyed. A row tap hands the whole current list and the row's index to the
 * activity's playList.
 */
package com.sydetra.ll.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.ErrorEvent;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.ListResult;
import com.sydetra.music.LoadErrorEvent;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicPresenter;
import com.sydetra.music.SearchView;
import com.sydetra.music.SongItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * One result tab of the search screen: the songs found for the keyword SousuoActivity hands over
 * with startSearch, of the result type given to newInstance (0 the free songs, 1 and 3 the videos),
 * 30 to a page. A row plays the list through the player service; its "more" button opens the
 * song's menu.
 */
public class YtSearchResultFragment extends BaseFragment<MusicPresenter> implements SearchView {

    public SmartRefreshLayout mSmartRefresh;
    public RecyclerView mRecView;
    public MusicAdapter adapter;
    public EditPopup editPopup;
    public int type;
    /** The keyword last searched; a search asked for before the view exists runs once it does. */
    public String keyword;
    /** The page last asked for: page 1 replaces the rows, a later page is appended. */
    public int page = 1;

    public static YtSearchResultFragment newInstance(int type) {
        YtSearchResultFragment fragment = new YtSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_yt_search_result, container, false);
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectYtSearchResultFragmentEntry(this);
    }

    @Override
    public void initViews(View view) {
        // This register pairs with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so a rebuilt view depends on that unregister.
        EventBusManager.getInstance().register(this);
        mSmartRefresh = view.findViewById(R.id.a0r);
        mRecView = view.findViewById(R.id.zd);
        mRecView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MusicAdapter(R.layout.d8, null);
        mRecView.setAdapter(adapter);
        // Load-more stays off until showMusicList sees a full page of 30.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this::onRefresh);
        mSmartRefresh.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void refreshData() {
        // Re-runs the current keyword from page 1; with no keyword yet there is nothing to search.
        if (!TextUtils.isEmpty(keyword)) {
            search(1);
        }
    }

    /** Searches the keyword from its first page; an empty keyword is not searched. */
    public void startSearch(String keyword) {
        this.keyword = keyword;
        // An empty keyword is stored but starts no search, so the rows from the last search stay.
        if (presenter != null && adapter != null && !TextUtils.isEmpty(keyword)) {
            search(1);
        }
    }

    private void search(int page) {
        // page is recorded before the request so showMusicList knows whether the answer is a first
        // page or a later one.
        this.page = page;
        presenter.searchSongs(keyword, type, page);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword, the pull is ended at once as a success so the spinner does not
            // hang.
            mSmartRefresh.finishRefresh(true);
            return;
        }
        search(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // With no rows there is no next page to ask for, so the gesture ends without a request.
        if (adapter.getData().size() == 0) {
            mSmartRefresh.finishLoadMore();
            return;
        }
        // After page 2, for example, this asks for page 3 with the same keyword and type.
        search(page + 1);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ((BasePlayerActivity) requireActivity()).playList(this.adapter.getData(), position);
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.o5) {
            // The popup is created once and reused for later rows.
            if (editPopup == null) {
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(this.adapter.getItem(position), 0, null);
        }
    }

    /** A page of results; null when the request failed. Fewer than 30 songs is the last page. */
    @Override
    public void showMusicList(List<MusicEntity> songs) {
        // A first page replaces the rows and scrolls to the top; the refresh is marked failed when
        // songs is null.
        if (page == 1) {
            mSmartRefresh.finishRefresh(songs != null);
            adapter.setList(songs);
            mRecView.scrollToPosition(0);
        } else if (songs == null || songs.isEmpty()) {
            // An empty or failed later page ends loading and marks that there is no more data.
            mSmartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefresh.finishLoadMore(true);
            adapter.addData(songs);
        }
        // Only a page of 30 or more keeps load-more on: a page of 30 enables it, while 12 songs or
        // a null answer turn it off.
        mSmartRefresh.setEnableLoadMore(songs != null && songs.size() >= 30);
        // When the list ends up with no rows, the empty layout is shown.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.c4);
        }
    }

    @Override
    public void showHotSearch(List<String> keywords) {
    }

    @Override
    public void showSearchResult(List<ListResult<SongItem>> sections) {
    }

    @Override
    public void showHistory(List<HistoryEntity> history) {
    }

    @Override
    public void showSongLists(List<SongListEntity> songLists) {
    }

    @Override
    public void onPlayUrlResult(ErrorEvent answer) {
    }

    @Override
    public void onTrackResult(LoadErrorEvent answer) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        if (adapter != null) {
            // Marks the row of the song the player reports and whether it is playing; before the
            // view exists the adapter is null and the event is ignored.
            adapter.setPlayingMusic(event.getId(), event.isPlaying());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away stops bus events from reaching an adapter that
        // is about to be released.
        EventBusManager.getInstance().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }
}
