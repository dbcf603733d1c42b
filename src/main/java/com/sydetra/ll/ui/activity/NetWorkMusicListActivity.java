/*
 * Shows a paged online song list whose source comes from the intent extra "INTENT_KEY". initViews
 * builds the adapter and wires pull-to-refresh, load-more, row, edit, play-all and developer-view
 * clicks. initData then reads the source, sets the title and starts an automatic refresh. Refresh
 * and load-more both request pageIndex from the presenter. Results come back through showList,
 * which replaces or appends rows and decides when paging stops, while play-state events update the
 * playing row.
 */
package com.sydetra.ll.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.ActivityBinding;
import com.sydetra.music.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.EventBusManager;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicListPresenter;
import com.sydetra.music.MusicListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线音乐列表
 */
public class NetWorkMusicListActivity extends BasePlayerActivity<MusicListPresenter> implements MusicListView {

    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.zd)
    public RecyclerView mRecView;

    @BindView(R.id.hz)
    public View mClDevYtView;

    @BindView(R.id.gd)
    public ConstraintLayout mPlayAllView;

    /**
     * Page number of the latest request: reset to 1 on refresh and incremented before each
     * load-more.
     */
    public int pageIndex = 1;
    public MusicAdapter adapter;
    public EditPopup editPopup;
    /**
     * Read in initData, after the listeners are set. Any value other than 0 to 3 sets no title and
     * loads nothing.
     */
    public int sourceType;

    @Override
    public void initViews() {
        EventBusManager.getInstance().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MusicAdapter(R.layout.d8, null);
        mRecView.setAdapter(adapter);
        // The developer view is made visible only when AppConfig does not report it hidden.
        if (!AppConfig.getInstance().isDevViewHidden()) {
            mClDevYtView.setVisibility(View.VISIBLE);
        }
        setListeners();
    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        // 0.推荐，1.最新，2.热门，3.免费
        sourceType = getIntent().getIntExtra("INTENT_KEY", 0);
        if (sourceType == 0) {
            topBar.setMidTitleText(getString(R.string.find_recommend));
        } else if (sourceType == 1) {
            topBar.setMidTitleText(getString(R.string.find_new_music));
        } else if (sourceType == 2) {
            topBar.setMidTitleText(getString(R.string.find_hot_music));
        } else if (sourceType == 3) {
            topBar.setMidTitleText(getString(R.string.main_free));
        }
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setEnableRefresh(true);
        // autoRefresh fires the refresh listener, which calls onRefresh and loads page 1.
        mSmartRefresh.autoRefresh();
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
    public void onDestroy() {
        if (adapter != null) adapter.release();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showList(List<MusicEntity> list) {
        // The layout's state tells which request this result answers: Loading means a load-more is
        // in progress.
        if (mSmartRefresh.getState() == RefreshState.Loading) {// 加载更多
            if (list == null || list.size() == 0) {
                // An empty page ends paging with the no-more-data footer and leaves the existing
                // rows untouched.
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore(true);
                adapter.addData(list);
            }
        } else {// 刷新数据
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                // Pull-to-refresh is turned off after the first successful refresh, so later pages
                // come only from load-more.
                mSmartRefresh.setEnableRefresh(false);
            }
            adapter.setNewData(list);
        }
        // A short page ends paging however it arrived. Pages of 30, 30 and 12 keep load-more on
        // until the third page, while a first page of 12 disables it at once.
        if (list == null || list.size() < 30) {// 内容已加载完
            mSmartRefresh.setEnableLoadMore(false);
        }

        // Checks the adapter's total rather than this page, so an empty load-more after earlier
        // rows shows no empty view.
        if(adapter.getData().size() == 0){
            adapter.setEmptyView(R.layout.c4);
        }

    }

    @Override
    public void showSongs(List<MusicEntity> list, String url) {

    }

    /**
     * Must run after the adapter is created, because it attaches the row listeners to it.
     */
    public final void setListeners() {
        mSmartRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            onRefresh(refreshlayout);
        });
        mSmartRefresh.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            onLoadMore(refreshlayout);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onEditClick(adapter, view, position);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        mPlayAllView.setOnClickListener(v -> onPlayAllClick(v));
        mClDevYtView.setOnClickListener(v -> onDevYtClick(v));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        adapter.setPlayingMusic(event.getId(), event.isPlaying());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 刷新数据
     *
     * @param refreshlayout the RefreshLayout
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        // Restarts paging, so the reply replaces the whole list in showList.
        pageIndex = 1;
        if (sourceType == 0) {
            presenter.loadSongsByIndex(pageIndex);
        } else if (sourceType == 1) {
            presenter.loadSongsByType(pageIndex);
        } else if (sourceType == 2) {
            presenter.loadSongsByCategory(pageIndex);
        } else if (sourceType == 3) {
            presenter.loadChartSongs(pageIndex);
        }
    }

    /**
     * 加载更多数据
     * @param refreshlayout the RefreshLayout
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        // With no rows yet there is nothing to extend, so the spinner stops and pageIndex stays
        // unchanged.
        if (adapter.getData().size() == 0) {
            mSmartRefresh.finishLoadMore();
            return;
        }
        // Advanced before the request, so after the refresh page 1 the first load-more asks for
        // page 2.
        pageIndex++;
        if (sourceType == 0) {
            presenter.loadSongsByIndex(pageIndex);
        } else if (sourceType == 1) {
            presenter.loadSongsByType(pageIndex);
        } else if (sourceType == 2) {
            presenter.loadSongsByCategory(pageIndex);
        } else if (sourceType == 3) {
            presenter.loadChartSongs(pageIndex);
        }
    }

    private void onPlayAllClick(View v) {
        // Queues the whole displayed list, including pages appended by load-more, starting at the
        // first song.
        playList(adapter.getData(), 0);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        playList(this.adapter.getData(), position);
    }

    private void onDevYtClick(View v) {
        openYoutube();
    }

    /**
     * item的编辑点击
     * @param adapter the adapter
     * @param view the adapter view
     * @param position the position
     */
    private void onEditClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the child view o5 opens the popup. Online rows pass 0 to showMusic and get no
        // delete listener.
        if (view.getId() == R.id.o5) {
            if (editPopup == null) {
                editPopup = new EditPopup(NetWorkMusicListActivity.this);
            }
            editPopup.showMusic(this.adapter.getItem(position), 0, null);
        }
    }
}
