/*
 * Lists PopleItem entries in one of two modes, chosen by the boolean extra "INTENT_KEY", which
 * defaults to true. In the fixed-list mode, pull-to-refresh and load-more ask the presenter for
 * pages by number, and the results come back through showPoples. In the other mode, paging is
 * turned off and the list is filled from the AccountManager cache. It is filled again whenever a
 * FindDataEvent arrives on the main thread. The EventBus registration made in initViews is removed
 * in onDestroy, and tapping a row opens DetailsPopleActivity for that item.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.AccountManager;
import com.sydetra.music.ActivityPoplesBinding;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.Constants;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.FindDataEvent;
import com.sydetra.music.PopleAdapter;
import com.sydetra.music.PopleCategory;
import com.sydetra.music.PopleItem;
import com.sydetra.music.PoplesPresenter;
import com.sydetra.music.PoplesView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class PoplesActivity extends BasePlayerActivity<PoplesPresenter>
        implements PoplesView {

    @BindView(R.id.zd)
    public RecyclerView mRecView;
    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartRefresh;

    public PopleAdapter adapter;
    /**
     * The 1-based page number for the next presenter request; a refresh sets it back to 1 and each
     * load-more adds one.
     */
    public int currentPage = 1;
    public ActivityPoplesBinding binding;
    /**
     * true selects paged loading from the presenter; false selects the cached list fed by
     * AccountManager.
     */
    public boolean isFixedList;

    private void onRefreshRequest(RefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.loadPoples(currentPage);
    }

    /**
     * With an empty list there is nothing to page after, so the spinner is stopped and currentPage
     * stays the same; otherwise page 1 with rows shown leads to a request for page 2.
     */
    private void onLoadMoreRequest(RefreshLayout refreshLayout) {
        if (adapter.getData().size() == 0) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        currentPage++;
        presenter.loadPoples(currentPage);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> helper, View view, int position) {
        // Rows whose key equals Constants.SPECIAL_ID do not open a details screen.
        if (TextUtils.equals(adapter.getItem(position).getKey(), Constants.SPECIAL_ID)) {
            return;
        }
        safedkStartActivity(this, new Intent(this, DetailsPopleActivity.class).putExtra("INTENT_KEY", adapter.getItem(position)));
    }

    @Override
    public void initViews() {
        EventBusManager.getInstance().register(this);
        // The extra is read here, before setListeners, because setListeners picks the refresh
        // behavior from it.
        this.isFixedList = this.getIntent().getBooleanExtra("INTENT_KEY", true);
        mRecView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PopleAdapter(R.layout.dd, null, this);
        mRecView.setAdapter(adapter);
        setListeners();
        // The login view is only made visible here and is never hidden again by this class.
        if (!AccountManager.getInstance().isLoggedIn()) {
            binding.loginView.setVisibility(View.VISIBLE);
        }
        setListeners();
    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        if (this.isFixedList) {
            // autoRefresh fires the refresh listener set in setListeners, so this leads to
            // onRefreshRequest and a request for page 1.
            binding.refreshLayout.autoRefresh();
        } else {
            if (AccountManager.getInstance().getCache() != null) {
                this.loadCachedPoples();
            } else {
                // When no cache exists yet, a fetch is started; its result is picked up later by
                // refreshFindData.
                AccountManager.getInstance().fetchPoples();
            }
        }
    }

    @Override
    public View createContentView() {
        binding = ActivityPoplesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        // The adapter is released and the event subscription removed before the base class
        // finishes destruction.
        adapter.release();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    public final void loadCachedPoples() {
        Map<PopleCategory, List<PopleItem>> listMap = AccountManager.getInstance().getCache().getSectionItems();
        if (listMap != null) {
            // The list is refilled: items from all categories are appended into one flat list, in
            // the map's iteration order.
            adapter.setList(null);
            for (PopleCategory category : listMap.keySet()) {
                List<PopleItem> items = listMap.get(category);
                adapter.addData(items);
            }
        }
    }

    @Override
    public void showPoples(List<PopleItem> items) {
        // The Loading state means this result answers a load-more, so it is appended; any other
        // state means it replaces the whole list.
        if (mSmartRefresh.getState() == RefreshState.Loading) {
            if (items == null || items.size() == 0) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore(true);
                adapter.addData(items);
            }
        } else {
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                // After the first refresh completes, pull-to-refresh is turned off, so later pages
                // come only through load-more.
                mSmartRefresh.setEnableRefresh(false);
            }
            adapter.setList(items);
        }
        // A page shorter than 30 items is the last one
        if (items == null || items.size() < 30) {
            // For example, a page of 12 items stops further load-more, while a page of exactly 30
            // leaves it on for the next request.
            mSmartRefresh.setEnableLoadMore(false);
        }

        // The empty view uses layout c5 and appears only when the adapter holds no rows after this
        // update.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.c5);
        }
    }

    public final void setListeners() {
        if (this.isFixedList) {
            binding.refreshLayout.setOnRefreshListener(this::onRefreshRequest);
            binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequest);
        } else {
            // In cache mode both gestures are off, and the list changes only through
            // loadCachedPoples.
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
        }
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFindData(FindDataEvent data) {
        // Fixed-list pages come from the presenter, so cache updates are ignored in that mode.
        if (this.isFixedList) {
            return;
        }
        if (AccountManager.getInstance().getCache() != null) {
            this.loadCachedPoples();
        }
    }

    // Reports the intent to SafeDK before starting the activity
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before logging or starting anything, so no activity opens.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

}
