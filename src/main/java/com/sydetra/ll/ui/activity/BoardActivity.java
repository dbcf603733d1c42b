/*
 * Shows a two-column grid of boards loaded page by page through the presenter, and opens a
 * song-list detail screen for a tapped board. initData starts an automatic refresh, whose listener
 * resets page to 1 and asks the presenter for that page, while pulling up asks for the next page.
 * The presenter answers through showBoards. It appends or replaces items depending on whether the
 * refresh layout is loading or refreshing, and uses the size of each reply to decide whether more
 * pages can exist. Every touch is reported to the touch-detection utility before normal dispatch.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.ActivityBoardBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.BoardInfo;
import com.sydetra.music.BoardPresenter;
import com.sydetra.music.BoardView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.music.SongCoverAdapter;

import java.util.List;
import java.util.Objects;

public class BoardActivity extends BasePlayerActivity<BoardPresenter> implements BoardView {

    @BindView(R.id.zd)
    public RecyclerView mRecLeardeboard;
    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartView;

    public SongCoverAdapter adapter;

    /**
     * Page number last requested; refresh sets it to 1 and load-more increments it before each
     * request.
     */
    public int page;

    private void loadMore(RefreshLayout refreshLayout) {
        // With nothing shown yet there is no page to follow, so the load-more spinner is closed
        // without making a request.
        if (adapter.getData().size() == 0) {
            mSmartView.finishLoadMore();
        } else {
            ++page;
            presenter.loadBoards(page);
        }
    }

    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadBoards(page);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SongListEntity songListEntity = new SongListEntity();
        // Copies the board's id, name, picture and MV flag into a new song-list entity;
        // requireNonNull throws if the adapter has no item at the position.
        songListEntity.setId(Objects.requireNonNull(this.adapter.getItem(position)).getId());
        songListEntity.setName(Objects.requireNonNull(this.adapter.getItem(position)).getName());
        songListEntity.setPic(Objects.requireNonNull(this.adapter.getItem(position)).getPic());
        songListEntity.setIs_mv(Objects.requireNonNull(this.adapter.getItem(position)).getIsMv());
        // The detail screen receives the number 6 under INTENT_KEY and the entity under
        // INTENT_KEY2.
        safedkStartActivity(this, new Intent(BoardActivity.this, DetailsSonglistActivity.class)
                .putExtra("INTENT_KEY", 6)
                .putExtra("INTENT_KEY2", songListEntity));
    }

    @Override
    public void initViews() {
        this.mRecLeardeboard.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new SongCoverAdapter(R.layout.d5, null);
        this.mRecLeardeboard.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        mSmartView.setOnRefreshListener(refreshLayout -> {
            refresh(refreshLayout);
        });
        mSmartView.setOnLoadMoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });
    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        mSmartView.autoRefresh();
    }

    @Override
    public View createContentView() {
        return ActivityBoardBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void showBoards(List<BoardInfo> mlist) {

        // Loading means this reply answers a load-more request: a null or empty reply ends paging,
        // otherwise the items are appended.
        if (mSmartView.getState() == RefreshState.Loading) {
            if (mlist == null || mlist.size() == 0) {
                mSmartView.finishLoadMoreWithNoMoreData();
            } else {
                mSmartView.finishLoadMore(true);
                adapter.addData(mlist);
            }
        } else {
            // Any other state replaces the whole list; once the first refresh completes,
            // pull-to-refresh is turned off.
            if (mSmartView.getState() == RefreshState.Refreshing) {
                mSmartView.finishRefresh(true);
                mSmartView.setEnableRefresh(false);
            }
            adapter.setNewData(mlist);
        }


        // A page shorter than 30 is taken as the last one, e.g. a reply of 12 boards disables
        // load-more, while a reply of 30 keeps it on.
        if (mlist == null || mlist.size() < 30) {
            mSmartView.setEnableLoadMore(false);
        }

    }

    // Reports the intent to SafeDK brand safety before starting the activity
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch goes to the detection utility first; the return value still comes from the
        // normal dispatch.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
