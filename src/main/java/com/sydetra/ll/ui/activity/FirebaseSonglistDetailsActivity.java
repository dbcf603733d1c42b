/*
 * Shows one song list as a details screen: a header with the list's name, a blurred backdrop and a
 * cover image, a track list, and actions to play, open a track's popup or go back. The integer
 * listType read in initData chooses the data source for the whole screen. Type 0 builds the entity
 * from extras and asks the presenter for its songs from the greenDAO song-list DAO in one load,
 * with no paging. Every other type takes the entity from the intent and pages through
 * presenter.loadSongsBySearch, driven by the SmartRefreshLayout refresh and load-more listeners.
 * Results from either path come back through showList, which branches on the same listType. The
 * activity is registered on the event bus in initViews and unregistered in onDestroy, and its two
 * subscribers update the playing marker and reload a type 0 list.
 */
package com.sydetra.ll.ui.activity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.ActivityDetailsSonglistBinding;
import com.sydetra.music.Analytics;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicListPresenter;
import com.sydetra.music.MusicListView;
import org.greenrobot.greendao.query.QueryBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.music.SonglistRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.music.AccountManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FirebaseSonglistDetailsActivity extends BasePlayerActivity<MusicListPresenter> implements MusicListView {
    @BindView(R.id.nw)
    public ImageView mCollectionView;
    @BindView(R.id.px)
    public LinearLayout mCollectionViewGroup;
    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.dp)
    public AppBarLayout mAppbarLayout;
    @BindView(R.id.gu)
    public CollapsingToolbarLayout mColltoolbar;
    @BindView(R.id.ac5)
    public View mTitleBackg;
    @BindView(R.id.zd)
    public RecyclerView mRecView;
    @BindView(R.id.q1)
    public LinearLayout mEmpty;
    @BindView(R.id.p_)
    public ImageView mSonglistIcon;
    @BindView(R.id.nh)
    public ImageView mIvBackg;
    @BindView(R.id.ab9)
    public TextView mSonglistName;

    /**
     * One-based page index for loadSongsBySearch; onRefresh resets it to 1 and onLoadMore
     * increments it before each request.
     */
    public int page = 1;
    public MusicAdapter songAdapter;
    /**
     * Read from the INTENT_KEY extra with a default of 2; 0 selects the local one-shot load and
     * every other value selects paged search loading.
     */
    public int listType;
    /**
     * The list being shown; its _id is used for the local DAO queries, and its getId() and
     * getIs_mv() values are used for paged searches.
     */
    public SongListEntity songList;


    @Override
    public View createContentView() {
        return ActivityDetailsSonglistBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void setCollected(boolean isLoading) {
        if (isLoading) {
            mCollectionView.setImageResource(R.drawable.gf);
        } else {
            mCollectionView.setImageResource(R.drawable.gg);
        }
    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in onDestroy, so the two @Subscribe
        // methods only receive events while the activity is alive.
        EventBusManager.getDefault().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data; showList fills it later.
        songAdapter = new MusicAdapter(R.layout.d8, null);
        mRecView.setAdapter(songAdapter);
        bindListeners();
    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        listType = getIntent().getIntExtra("INTENT_KEY", 2);
        // Type 0: the entity is built from separate id, name and pic extras, and the id defaults
        // to -1 when it is missing.
        if (listType == 0) {
            songList = new SongListEntity();
            Long songListId = getIntent().getLongExtra("INTENT_KEY2", -1L);
            songList.set_id(songListId);
            String songListName = getIntent().getStringExtra("INTENT_KEY3");
            songList.setName(songListName);
            String songListPic = getIntent().getStringExtra("INTENT_KEY4");
            songList.setPic(songListPic);
            if (songList == null) {
                showMessage("ERROR");
                onBackPressed();
                return;
            }
            // Loads all songs of the list at once, and the collection button is hidden for this
            // type. showList then replaces the adapter data without touching the refresh layout.
            presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), songList.get_id());
            mCollectionViewGroup.setVisibility(View.INVISIBLE);
        } else {
            // Type 6 takes the paged path but also hides the collection button.
            if (listType == 6) {
                mCollectionViewGroup.setVisibility(View.INVISIBLE);
            }
            // If no parcelable entity was passed, the plain "id", "name" and "pic" string extras
            // are used instead. An empty id returns before any loading and before the header is
            // filled.
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            if (songList == null) {
                songList = new SongListEntity();
                String sId = getIntent().getStringExtra("id");
                String name = getIntent().getStringExtra("name");
                String pic = getIntent().getStringExtra("pic");
                Log.e("dev", "======firebase====" + sId + "name" + name + "pic" + pic);
                if (TextUtils.isEmpty(sId)) return;
                Analytics.logEvent("通知点击次数",name);
                songList.setId(sId);
                songList.setName(name);
                songList.setPic(pic);
            }
            // autoRefresh triggers the listener set in bindListeners, and onRefresh then requests
            // page 1 of the search.
            mSmartRefresh.setEnableLoadMore(true);
            mSmartRefresh.setEnableRefresh(true);
            mSmartRefresh.autoRefresh();
            // Passes the current entity to the presenter; the collection icon is set through
            // setCollected.
            presenter.removeSongListItem(songList);
        }

        mSonglistName.setText(songList.getName());
        // The backdrop gets a BlurTransformation(25, 2) with a 1000 ms cross-fade, while the icon
        // below loads the same picture unblurred; both show drawable h5 until the image arrives.
        Glide.with(this).load(songList.getPic()).transition(DrawableTransitionOptions.withCrossFade(1000)).placeholder(R.drawable.h5).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                .into(mIvBackg);
        Glide.with(this).load(songList.getPic()).placeholder(R.drawable.h5).into(mSonglistIcon);
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    /**
     * Bound by the generated view binding: ge plays the whole adapter list from index 0, aaf goes
     * back, and px hands the entity to presenter.removeSongList.
     */
    @OnClick({R.id.px, R.id.aaf, R.id.ge})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ge:
                playList(songAdapter.getData(), 0);
                break;
            case R.id.aaf:
                onBackPressed();
                break;
            case R.id.px:
                presenter.removeSongList(songList);
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadSongsBySearch(songList.getId(), page, songList.getIs_mv());
    }

    /**
     * With an empty list there is nothing to continue from, so the load-more is finished at once
     * and page is left unchanged; otherwise the next page is requested.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (songAdapter.getData().size() == 0) {
            mSmartRefresh.finishLoadMore();
        } else {
            page++;
            presenter.loadSongsBySearch(songList.getId(), page, songList.getIs_mv());
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.o5) {
            // The popup is created on first use and then reused for every later item.
            if (editPopup == null) {
                editPopup = new EditPopup(this);
            }
            // Only taps on the child view o5 open the popup, for the song at the tapped position.
            editPopup.showMusic(songAdapter.getItem(position), 0, null);
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        playList(songAdapter.getData(), position);
    }

    /**
     * AppBarLayout reports offset 0 when fully expanded and negative values as it collapses, so
     * -offset over the scroll range fades the title background in.
     */
    private void onAppbarOffsetChanged(int offsetReference, AppBarLayout appBarLayout, int offset) {
        // Example: a toolbar of 600 px, a top bar of 150 px and offsetReference 120 give a range
        // of 330; offset -165 gives alpha 0.5.
        float alpha = (float) -offset
                / (float) (mColltoolbar.getHeight() - topBar.getHeight()
                - offsetReference);
        mTitleBackg.setAlpha(alpha);
        // Within 10 px of the full range (offset -330 in the example above, -325 is still inside),
        // the name moves into the top bar and the header icon and name are hidden. Any other
        // offset restores them.
        if (Math.abs(mColltoolbar.getHeight() - topBar.getHeight()
                - offsetReference + offset) < 10) {
            topBar.setMidTitleText(songList.getName());
            mSonglistIcon.setVisibility(View.INVISIBLE);
            mSonglistName.setVisibility(View.INVISIBLE);
        } else {
            topBar.setMidTitleText("");
            mSonglistIcon.setVisibility(View.VISIBLE);
            mSonglistName.setVisibility(View.VISIBLE);
        }
    }

    public final void bindListeners() {
        mSmartRefresh.setOnRefreshListener(this::onRefresh);
        mSmartRefresh.setOnLoadMoreListener(this::onLoadMore);
        songAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        songAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // dp_40 converted to pixels once and captured by the listener below, where it shortens the
        // collapse range.
        int offsetRefer = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onAppbarOffsetChanged(offsetRefer, appBarLayout, offset));
    }

    @Override
    public void onDestroy() {
        // Releases the adapter before unregistering from the event bus and before the base
        // teardown.
        if (songAdapter != null) {
            songAdapter.release();
        }
        EventBusManager.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity before the normal back handling, so leaving this screen always lands
        // there.
        safedkStartActivity(this, new Intent(this, MainActivity.class));
        super.onBackPressed();
    }

    @Override
    public void showSongs(List<MusicEntity> musicList, String title) {

    }

    @Override
    public void showList(List<MusicEntity> entities) {
        if (listType == 0) {
            songAdapter.setNewData(entities);
            if (entities == null || entities.size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.INVISIBLE);
            }
        } else {
            // Paged types: the refresh layout state tells a load-more result (Loading) from a
            // first page or refresh result.
            if (mSmartRefresh.getState() == RefreshState.Loading) {
                if (entities == null || entities.size() == 0) {
                    // An empty load-more page marks the end of the list and leaves the existing
                    // rows in place; a non-empty page is appended.
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore(true);
                    songAdapter.addData(entities);
                }
            } else {
                if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                    // After the first refresh completes, pull-to-refresh is switched off, so later
                    // pages only come through load-more.
                    mSmartRefresh.finishRefresh(true);
                    mSmartRefresh.setEnableRefresh(false);
                }
                songAdapter.setNewData(entities);
            }
            // A page shorter than 30 is taken as the last one. For example, 30 results keep
            // load-more on, while 12 or null switch it off.
            if (entities == null || entities.size() < 30) {
                mSmartRefresh.setEnableLoadMore(false);
            }
            if (songAdapter.getData().size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent musicChangeEvent) {
        // Updates the adapter's playing marker for the song id in the event.
        songAdapter.setPlayingMusic(musicChangeEvent.getId(), musicChangeEvent.isPlaying());
    }

    public EditPopup editPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(SonglistRefreshEvent songlistRefreshEvent) {
        // Only local (type 0) lists are reloaded. The entity is re-read by _id so that a changed
        // name or picture shows, and then its songs are loaded again.
        if (listType != 0) return;

        QueryBuilder<SongListEntity> qb = AccountManager.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();

        qb.where(SongListEntityDao.Properties._id.eq(songList.get_id()));
        songList = qb.list().get(0);
        mSonglistName.setText(songList.getName());
        Glide.with(this).load(songList.getPic()).transition(DrawableTransitionOptions.withCrossFade(1000)).placeholder(R.drawable.h5).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                .into(mIvBackg);
        Glide.with(this).load(songList.getPic()).placeholder(R.drawable.h5).into(mSonglistIcon);
        presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), songList.get_id());

    }

    // Reports the intent to SafeDK's ad-click detection before starting the activity.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is reported to DetectTouchUtils before normal dispatch, and the result
        // of normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
