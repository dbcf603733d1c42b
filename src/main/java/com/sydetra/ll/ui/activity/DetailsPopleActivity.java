/*
 * Shows the songs of the item passed in the intent, with a blurred header image and a collapsing
 * title, and plays them on tap. initData reads the item, leaves the screen if it is absent, and
 * otherwise starts an automatic refresh. Refresh and load-more both call presenter.loadSongs with
 * the item id and a page number, and the replies arrive in showMusicList. The activity registers
 * with the event bus in initViews and unregisters in onDestroy, so MusicChangeEvent updates the
 * playing mark in the list while the screen lives. Row taps play the shown list from that row; the
 * play-all view plays it from the first.
 */
package com.sydetra.ll.ui.activity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.music.AccountManager;
import com.sydetra.music.ActivityDetailsSonglistBinding;
import com.sydetra.music.Analytics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.DetailsPopleViewModel;
import com.sydetra.music.DetailsView;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.PopleItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DetailsPopleActivity extends BasePlayerActivity<DetailsPopleViewModel> implements DetailsView {

    @BindView(R.id.gu)
    public CollapsingToolbarLayout mColltoolbar;
    @BindView(R.id.dp)
    public AppBarLayout mAppbarLayout;
    @BindView(R.id.nh)
    public ImageView mIvBackg;
    @BindView(R.id.p_)
    public ImageView mSonglistIcon;
    @BindView(R.id.ab9)
    public TextView mSonglistName;
    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.ac5)
    public View mTitleBackg;
    @BindView(R.id.zd)
    public RecyclerView mRecView;
    @BindView(R.id.q1)
    public LinearLayout mEmpty;
    @BindView(R.id.px)
    public LinearLayout mCollectionViewGroup;
    @BindView(R.id.hz)
    public View mClDevYtView;


    /**
     * Created on the first tap of a row's menu view and reused afterwards.
     */
    public EditPopup editPopup;
    public MusicAdapter adapter;
    /**
     * Set from the intent in initData; refresh, load-more and the collapse handler read its id or
     * name.
     */
    public PopleItem popleItem;
    /**
     * Page last requested, starting at 1; refresh resets it and load-more increments it before
     * asking.
     */
    public int page = 1;

    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadSongs(popleItem.getId(), page);
    }


    /**
     * verticalOffset is zero when the bar is expanded and negative as it collapses. The alpha is
     * -verticalOffset divided by the collapse range (toolbar height minus top bar height minus
     * offset), e.g. range 400 and verticalOffset = -200 gives 0.5. Within 10 px of full collapse, the name moves into the top bar and the
     * header icon and name hide.
     */
    private void onOffsetChanged(int offset, AppBarLayout appBarLayout, int verticalOffset) {
        mTitleBackg.setAlpha((-verticalOffset) / (float) (mColltoolbar.getHeight() - topBar.getHeight() - offset));
        //hide or display SongListIcon and SongListName
        if (Math.abs(mColltoolbar.getHeight() - topBar.getHeight() - offset + verticalOffset) < 10) {
            topBar.setMidTitleText(popleItem.getName());
            mSonglistIcon.setVisibility(View.INVISIBLE);
            mSonglistName.setVisibility(View.INVISIBLE);
        } else {
            topBar.setMidTitleText("");
            mSonglistIcon.setVisibility(View.VISIBLE);
            mSonglistName.setVisibility(View.VISIBLE);
        }
    }

    private void onSongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Plays nothing until the music service is connected, or while the list is empty;
        // otherwise plays the whole shown list from the tapped position.
        if (musicService != null && this.adapter.getData() != null && this.adapter.getData().size() > 0) playList(this.adapter.getData(), position);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // With no songs shown there is no following page, so the spinner just closes.
        if (adapter.getData().size() == 0) {
            mSmartRefresh.finishLoadMore();
        } else {
            ++page;
            presenter.loadSongs(popleItem.getId(), page);
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (view.getId()) {
            // Only the row view with this id opens the edit popup for the song in that row.
            case R.id.o5:
                if (editPopup == null) editPopup = new EditPopup(this);
                editPopup.showMusic(this.adapter.getItem(position), 0, null);
                break;
        }
    }

    @OnClick({R.id.aaf, R.id.ge})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.aaf:
                onBackPressed();
                break;
            case R.id.ge:
                // Play-all starts the shown list at index 0 and does nothing when the list is
                // empty.
                if (adapter.getData().size() > 0) playList(adapter.getData(), 0);
                break;
        }
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy; the bus delivers refreshMusic only
        // between the two.
        EventBusManager.getDefault().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MusicAdapter(R.layout.d8, null);
        mRecView.setAdapter(adapter);
        setListeners();
    }


    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        Analytics.logEvent("歌手点击次数");
        popleItem = getIntent().getParcelableExtra("INTENT_KEY");
        // The extra view is made visible only for non-VIP accounts; VIP accounts leave it as the
        // layout sets it.
        if (!AccountManager.getInstance().isVip()) {
            mClDevYtView.setVisibility(View.VISIBLE);
        }

        // Without an item there is nothing to load, so the screen closes before any refresh
        // starts.
        if (popleItem == null) {
            onBackPressed();
            return;
        }
        topBar.setRightTextVisible(false);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        // autoRefresh fires the refresh listener set in setListeners, which loads page 1.
        mSmartRefresh.autoRefresh();
        mCollectionViewGroup.setVisibility(View.INVISIBLE);
        mSonglistName.setText(popleItem.getName());

        // The background uses a blurred copy of the picture with a 1000 ms cross-fade, while the
        // icon loads it unblurred; both show the same placeholder until loaded.
        Glide.with(this).load(popleItem.getPic()).transition(DrawableTransitionOptions.withCrossFade(1000)).placeholder(R.drawable.h5).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2))).into(mIvBackg);
        Glide.with(this).load(popleItem.getPic()).placeholder(R.drawable.h5).into(mSonglistIcon);
    }

    @Override
    public View createContentView() {
        return ActivityDetailsSonglistBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        // Releases the adapter only if initViews created it, then stops event delivery before the
        // base class tears down.
        if (adapter != null)
            adapter.release();
        EventBusManager.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showMusicList(List<MusicEntity> tracks) {

        // The loading state means a load-more reply: a null or empty reply ends paging, otherwise
        // the songs are appended.
        if (mSmartRefresh.getState() == RefreshState.Loading) {
            if (tracks == null || tracks.size() == 0) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore(true);
                adapter.addData(tracks);
            }
        } else {
            // Otherwise the list is replaced; once a refresh completes, pull-to-refresh is
            // switched off.
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                mSmartRefresh.setEnableRefresh(false);
            }
            adapter.replaceData(tracks);
        }


        // Fewer than 30 songs is taken as the last page, e.g. 18 songs turns off both load-more
        // and refresh.
        if (tracks == null || tracks.size() < 30) {
            mSmartRefresh.setEnableLoadMore(false);
            mSmartRefresh.setEnableRefresh(false);
        }

        // The empty view appears when nothing is shown after the reply.
        if (adapter.getData().size()==0){
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    public final void setListeners() {
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            refresh(refreshLayout);
        });
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onSongClick(adapter, view, position);
        });

        // 40dp in pixels, computed once and captured by the offset listener as the extra space
        // subtracted from the collapse range.
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_40);

        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onOffsetChanged(offset, appBarLayout, verticalOffset);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent musicChangeEvent) {
        // Marks the song with the event's id as playing or not playing in the list; runs on the
        // main thread.
        adapter.setPlayingMusic(musicChangeEvent.getId(), musicChangeEvent.isPlaying());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch goes to the detection utility before normal dispatch.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
