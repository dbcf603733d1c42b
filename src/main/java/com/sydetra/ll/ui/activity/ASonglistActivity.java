/*
 * Shows song lists in a three-column grid with pull-to-refresh and load-more, and opens a list's
 * details on tap. onRefresh and onLoadMore ask the presenter for one category's lists when the
 * launching intent carried a PopleCategory, and for numbered pages otherwise. Results come back
 * through showSongs, which pages by a nextPage token, or showList, which stops paging after a
 * short page; both use the refresh layout's state to choose between appending and replacing.
 * initViews must have built the adapter and listeners before initData's auto refresh runs
 * onRefresh.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.sydetra.music.ASonglistPresenter;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.PopleCategory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.music.SonglistAdapter;
import com.sydetra.music.SonglistBinding;
import com.sydetra.music.SonglistView;

import java.util.List;

public class ASonglistActivity extends
    BasePlayerActivity<ASonglistPresenter> implements SonglistView {
  @BindView(R.id.zd)
  public RecyclerView mRecView;
  @BindView(R.id.a0q)
  public SmartRefreshLayout mSmartRefresh;
  public SonglistAdapter adapter;
  /**
   * Category from the INTENT_KEY2 extra; when non-null every load goes through
   * loadCategorySonglists.
   */
  public PopleCategory songListInfo;
  public String listKey;
  /**
   * Token from the last showSongs call, sent back on the category path's load-more.
   */
  public String nextPage;
  /**
   * Counter for the uncategorized path: reset to 1 on refresh and raised before each load-more, so
   * the first load-more after a refresh asks for page 2; on the category path it rises but is not
   * sent.
   */
  public int pageIndex = 1;
  private void onRefresh(RefreshLayout refreshLayout) {
    pageIndex = 1;
    if (songListInfo != null) {
      // A refresh sends the category id and params with no page token; a load-more sends nulls for
      // those and the saved nextPage instead.
      presenter.loadCategorySonglists(songListInfo.getCategoryId(), songListInfo.getCategoryParams(),
          listKey, null);
    } else {
      presenter.loadSonglists(1);
    }
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // With nothing loaded there is nothing to continue from. It ends the load via finishLoadMore() and
    // leaves pageIndex unchanged.
    if (adapter.getData().size() == 0) {
      mSmartRefresh.finishLoadMore();
      return;
    }
    pageIndex++;
    if (songListInfo != null) {
      presenter.loadCategorySonglists(null, null, listKey, nextPage);
    } else {
      presenter.loadSonglists(pageIndex);
    }
  }

  private void onItemClick(BaseQuickAdapter<?, ?> v, View view, int position) {
    // The tapped adapter item travels as INTENT_KEY2, with INTENT_KEY set to 2.
    safedkStartActivity(this, new Intent(ASonglistActivity.this, DetailsSonglistActivity.class)
        .putExtra("INTENT_KEY", 2)
        .putExtra("INTENT_KEY2", adapter.getItem(position)));
  }

  @Override
  public void initViews() {
    songListInfo = getIntent().getParcelableExtra("INTENT_KEY2");
    listKey = getIntent().getStringExtra("INTENT_KEY3");
    if (songListInfo != null)
      topBar.setMidTitleText(songListInfo.getTitle());
    mRecView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
    // Starts empty; data first arrives through setNewData or setList.
    adapter = new SonglistAdapter(R.layout.de, null);
    mRecView.setAdapter(adapter);
    setListeners();
  }

  @Override
  public void initAds() {
  }

  @Override
  public void initData() {
    super.initData();
    mSmartRefresh.autoRefresh();
  }

  @Override
  public View createContentView() {
    return SonglistBinding.inflate(getLayoutInflater()).getRoot();
  }

  @Override
  public void showSongs(List<SongListEntity> beans, String nextPage) {
    this.nextPage = nextPage;
    // 是否还有更多数据
    mSmartRefresh.setEnableLoadMore(!TextUtils.isEmpty(nextPage));
    // 当上拉的时候
    if (mSmartRefresh.getState() == RefreshState.Loading) {
      mSmartRefresh.finishLoadMore(true);
      adapter.addData(beans);
    } else {
      if (mSmartRefresh.getState() == RefreshState.Refreshing) {
        mSmartRefresh.finishRefresh(true);
        // After the first refresh completes, pull-to-refresh stays off for the rest of this
        // screen.
        mSmartRefresh.setEnableRefresh(false);
      }
      // Any state other than Loading replaces the data, including a call that arrives while idle.
      adapter.setNewData(beans);
    }
  }

  @Override
  public void showList(List<SongListEntity> beans) {
    if (mSmartRefresh.getState() == RefreshState.Loading) {
      // An empty page during load-more appends nothing and only ends the load via finishLoadMoreWithNoMoreData().
      if (beans == null || beans.size() == 0) {
        mSmartRefresh.finishLoadMoreWithNoMoreData();
      } else {
        mSmartRefresh.finishLoadMore(true);
        adapter.addData(beans);
      }
    } else {
      if (mSmartRefresh.getState() == RefreshState.Refreshing) {
        mSmartRefresh.finishRefresh(true);
        mSmartRefresh.setEnableRefresh(false);
      }
      adapter.setList(beans);
    }
    // A null page or one under 30 entries is taken as the last: 30 items leave load-more on, 29
    // turn it off.
    if (beans == null || beans.size() < 30) {
      mSmartRefresh.setEnableLoadMore(false);
    }
    // Checked after appending or replacing, so the empty layout shows only when the adapter holds
    // nothing at all.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.c6);
    }
  }

  @Override
  public void initPresenter() {
    // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
    appComponent.inject(this);
  }

  public final void setListeners() {
    mSmartRefresh.setOnRefreshListener(this::onRefresh);
    mSmartRefresh.setOnLoadMoreListener(this::onLoadMore);
    adapter.setOnItemClickListener((v, view, position) -> onItemClick(v, view, position));
  }

  /**
   * Logs the call, returns without effect on a null intent, hands the intent to
   * BrandSafetyUtils.detectAdClick, then starts the activity.
   */
  public static void safedkStartActivity(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "butterknife");
    activity.startActivity(intent);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    DetectTouchUtils.activityOnTouch("butterknife",ev);
    return super.dispatchTouchEvent(ev);
  }
}
