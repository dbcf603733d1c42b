/*
 * Shows one song list screen whose content, header and controls depend on the integer list type
 * passed in the launching intent. initViews reads that type, registers for bus events and builds
 * the adapter; initData then loads songs through the presenter, either directly, after a storage
 * permission check, or by triggering a pull-to-refresh. Results come back through showList or
 * showSongs, which append or replace adapter data depending on the refresh layout's state.
 * onRefresh and onLoadMore share the page and keyword fields to pick the next request. Bus events
 * later update the playing marker or reload the list.
 */
package com.sydetra.ll.ui.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.sydetra.music.AccountManager;
import com.sydetra.music.ActivityDetailsSonglistBinding;
import com.sydetra.music.Analytics;
import com.sydetra.music.AudioCover;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.CollectionChangedEvent;
import com.sydetra.music.Constants;
import com.sydetra.music.EventBusManager;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicListPresenter;
import com.sydetra.music.MusicListType;
import com.sydetra.music.MusicListView;
import com.sydetra.music.PermissionRequest;
import org.greenrobot.greendao.query.QueryBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.music.SonglistRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MusicListView so the presenter can push song batches and the collected state back
 * into this screen.
 */
public class DetailsSonglistActivity extends BasePlayerActivity<MusicListPresenter> implements MusicListView {
    @BindView(R.id.nw)
    public ImageView mCollectionView;
    @BindView(R.id.ab9)
    public TextView mSonglistName;
    @BindView(R.id.aah)
    public TextView mHeadName;

    @BindView(R.id.hz)
    public View mClDevYtView;
    @BindView(R.id.zd)
    public RecyclerView mRecView;
    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.ac5)
    public View mTitleBackg;
    @BindView(R.id.gu)
    public CollapsingToolbarLayout mColltoolbar;
    @BindView(R.id.nh)
    public ImageView mIvBackg;
    @BindView(R.id.dp)
    public AppBarLayout mAppbarLayout;
    @BindView(R.id.p_)
    public ImageView mSonglistIcon;
    @BindView(R.id.q0)
    public LinearLayout mEditGroup;
    @BindView(R.id.px)
    public LinearLayout mCollectionViewGroup;
    public MusicAdapter musicAdapter;
    /**
     * Selects every branch in this class; initViews reads it from the intent with 2 as the
     * default, so launching without an extra takes the type 2 path.
     */
    public int listType;
    /**
     * Set only for types 0, 2 and 6, from the INTENT_KEY2 parcelable; code reached for other types
     * must not dereference it.
     */
    public SongListEntity songList;
    @BindView(R.id.q1)
    public LinearLayout mEmpty;
    @BindView(R.id.aa3)
    public TextView mAppName;
    @BindView(R.id.aaf)
    public TextView mTvFind;
    /**
     * Created on the first child click and reused afterwards, so onActivityResult can forward
     * results to it.
     */
    public EditPopup editPopup;
    /**
     * Next page for paged requests: reset to 1 by onRefresh and incremented by onLoadMore before
     * each request.
     */
    public int page = 1;
    /**
     * Continuation value for remote song lists, written by showSongs and sent back by onLoadMore.
     */
    public String keyword;

    @Override
    public View createContentView() {
        return ActivityDetailsSonglistBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initViews() {
        // Registration happens here, before any load starts, so bus events sent during loading
        // reach this instance; onDestroy undoes it.
        this.listType = getIntent().getIntExtra("INTENT_KEY", 2);
        EventBusManager.getInstance().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The flag passed is true for types 0 and 8, the same two types for which bindListeners
        // turns on drag reordering.
        musicAdapter = new MusicAdapter(R.layout.d8, null, 0, listType == 0 || listType == 8);
        mRecView.setAdapter(musicAdapter);
        bindListeners();
    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        AccountManager.getInstance().getConfig().recordEvent();
        Analytics.logEvent("歌单点击次数");
        topBar.setMidTitleTextVisible(false);
        // Type 0 is a stored song list: it needs the parcelable, loads its songs through the DAO
        // by its _id and shows the edit group instead of the collection group.
        if (listType == 0) {
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            if (songList == null) {
                showMessage("ERROR");
                // Returns right after leaving so nothing below touches the null songList.
                onBackPressed();
                return;
            }

            topBar.setMidTitleText(songList.getName());
            mSonglistName.setText(songList.getName());
            mHeadName.setText(songList.getName());
            presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), songList.get_id());
            mCollectionViewGroup.setVisibility(View.INVISIBLE);
            mEditGroup.setVisibility(View.VISIBLE);
            loadHeaderImages();

        } else if (listType == 8 || listType == 11 || listType == 14 || listType == 4 || listType == 15) {
            mHeadName.setVisibility(View.VISIBLE);
            mAppName.setVisibility(View.VISIBLE);
            mSonglistIcon.setVisibility(View.INVISIBLE);
            mSonglistName.setVisibility(View.INVISIBLE);
            mCollectionViewGroup.setVisibility(View.INVISIBLE);
            mEditGroup.setVisibility(View.INVISIBLE);
            if (listType == 8) {
                mIvBackg.setImageResource(R.drawable.ge);
                mSonglistName.setText(R.string.my_collection);
                mHeadName.setText(R.string.my_collection);
                topBar.setMidTitleText(getString(R.string.my_collection));
                presenter.loadPlaylistSongs(null, MusicListType.MY_COLLECTION);
            } else if (listType == 11) {
                mSonglistName.setText(R.string.recent_play);
                mHeadName.setText(R.string.recent_play);
                topBar.setMidTitleText(getString(R.string.recent_play));
                mIvBackg.setImageResource(R.drawable.qf);
                presenter.loadPlaylistSongs(null, MusicListType.RECENT_PLAY);
            } else if (listType == 14) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    mClDevYtView.setVisibility(View.VISIBLE);
                }
                mSonglistName.setText(R.string.find_recommend);
                mHeadName.setText(R.string.find_recommend);
                topBar.setMidTitleText(getString(R.string.find_recommend));
                mIvBackg.setImageResource(R.drawable.qh);
                mSmartRefresh.setEnableLoadMore(true);
                mSmartRefresh.setEnableRefresh(true);
                // autoRefresh starts a refresh that calls onRefresh, which requests page 1 for
                // this type.
                mSmartRefresh.autoRefresh();
            } else if (listType == 15) {
                mSonglistName.setText(R.string.local_music);
                topBar.setMidTitleText(getString(R.string.local_music));
                mHeadName.setText(R.string.local_music);
                mIvBackg.setImageResource(R.drawable.kn);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 the songs are loaded only after onPermissionResult reports a
                    // grant; older versions load at once.
                    new PermissionRequest(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(this::onPermissionResult);
                } else {
                    presenter.loadLocalSongs(this);
                }
            } else if (listType == 4) {
                mSonglistName.setText(R.string.find_hot_music);
                mHeadName.setText(R.string.find_hot_music);
                topBar.setMidTitleText(getString(R.string.find_hot_music));
                if (!AccountManager.getInstance().isLoggedIn()) {
                    mClDevYtView.setVisibility(View.VISIBLE);
                }
                mIvBackg.setImageResource(R.drawable.k4);
                mSmartRefresh.setEnableLoadMore(true);
                mSmartRefresh.setEnableRefresh(true);
                mSmartRefresh.autoRefresh();
            }
        } else if (listType == 6) {
            mCollectionViewGroup.setVisibility(View.INVISIBLE);
            if (!AccountManager.getInstance().isLoggedIn()) {
                mClDevYtView.setVisibility(View.VISIBLE);
            }
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            mSonglistName.setText(songList.getName());
            mHeadName.setText(songList.getName());
            topBar.setMidTitleText(songList.getName());
            loadHeaderImages();

            if (songList.getResFrom() == Constants.RES_FROM_REMOTE_PRIMARY) {
                mClDevYtView.setVisibility(View.VISIBLE);
            } else if (songList.getResFrom() == Constants.RES_FROM_REMOTE_SECONDARY) {
                mClDevYtView.setVisibility(View.VISIBLE);
            }
            mSmartRefresh.setEnableLoadMore(true);
            mSmartRefresh.setEnableRefresh(true);
            mSmartRefresh.autoRefresh();
            // Called after autoRefresh, so the refresh request is already started when this runs.
            presenter.removeSongListItem(songList);
        } else if (listType == 2) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                mClDevYtView.setVisibility(View.VISIBLE);
            }
            songList = getIntent().getParcelableExtra("INTENT_KEY2");
            mSonglistName.setText(songList.getName());
            mHeadName.setText(songList.getName());
            topBar.setMidTitleText(songList.getName());
            loadHeaderImages();
            if (songList.getResFrom() == Constants.RES_FROM_REMOTE_PRIMARY) {
                mClDevYtView.setVisibility(View.VISIBLE);
            } else if (songList.getResFrom() == Constants.RES_FROM_REMOTE_SECONDARY) {
                mClDevYtView.setVisibility(View.VISIBLE);
            }
            mSmartRefresh.setEnableLoadMore(true);
            mSmartRefresh.setEnableRefresh(true);
            mSmartRefresh.autoRefresh();
            presenter.removeSongListItem(songList);
        }
    }

    /**
     * A denial loads nothing, so the list stays as it was.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            presenter.loadLocalSongs(this);
        }
    }

    public final void bindListeners() {
        // Only types 0 and 8 can be reordered; after a drag the full adapter order is handed to
        // the presenter.
        if (listType == 0 || listType == 8) {
            musicAdapter.getDraggableModule().setToggleViewId(R.id.oj);
            // The handle needs its listener, which the library makes only when this is set.
            musicAdapter.getDraggableModule().setDragOnLongPressEnabled(true);
            //开启拖拽
            musicAdapter.getDraggableModule().setDragEnabled(true);
            //关闭侧滑删除
            musicAdapter.getDraggableModule().setSwipeEnabled(false);
            musicAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    // Guards against a drag ending when no presenter is present.
                    if (presenter != null) {
                        if (listType == 0) {
                            presenter.addSongsToList(musicAdapter.getData(), songList);
                        } else if (listType == 8) {
                            presenter.addSongsToListById(musicAdapter.getData(), MusicListType.MY_COLLECTION);
                        }
                    }
                }

                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

                }
            });
        }


        // Both listeners are set for every type, but they only act for the types that enable
        // refresh or load more.
        mSmartRefresh.setOnRefreshListener(this::onRefresh);
        mSmartRefresh.setOnLoadMoreListener(this::onLoadMore);
        musicAdapter.setOnItemChildClickListener(this::onMusicChildClick);
        musicAdapter.setOnItemClickListener(this::onMusicItemClick);

        // The pixel size of dp_48 is read once and captured by the lambda, so each scroll reuses
        // the same value.
        int statusBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onOffsetChanged(statusBarHeight, appBarLayout, verticalOffset));
    }

    /**
     * Fades the title background and swaps the header for the top bar title as the app bar
     * collapses.
     */
    private void onOffsetChanged(int statusBarHeight, AppBarLayout appBarLayout, int verticalOffset) {
        // The alpha is the scrolled distance over the collapsible range: with a toolbar of 600 px,
        // a top bar of 150 and statusBarHeight 144, the range is 306, so an offset of -153 gives
        // 0.5.
        mTitleBackg.setAlpha((-verticalOffset) / (float) (mColltoolbar.getHeight() - topBar.getHeight() - statusBarHeight));
        // Within 10 px of full collapse the top bar title takes over; with that 306 range an
        // offset of -300 leaves 6 and counts as collapsed.
        if (Math.abs(mColltoolbar.getHeight() - topBar.getHeight() - statusBarHeight + verticalOffset) < 10) {
            topBar.setMidTitleTextVisible(true);
            mSonglistIcon.setVisibility(View.INVISIBLE);
            mSonglistName.setVisibility(View.INVISIBLE);
            mAppName.setVisibility(View.INVISIBLE);
            mHeadName.setVisibility(View.INVISIBLE);
        } else {
            topBar.setMidTitleTextVisible(false);
            // Types 2, 6 and 0 have a song list icon and name to restore; all other types restore
            // the app name and header name.
            if (listType == 2 || listType == 6 || listType == 0) {
                mSonglistIcon.setVisibility(View.VISIBLE);
                mSonglistName.setVisibility(View.VISIBLE);
            } else {
                mAppName.setVisibility(View.VISIBLE);
                mHeadName.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // With an empty list there is nothing to continue from, so the load more animation just
        // ends and page is left alone.
        if (musicAdapter.getData().size() == 0) {
            mSmartRefresh.finishLoadMore();
            return;
        }
        // The page is bumped before the request for every type, even for remote lists that send
        // keyword instead.
        page++;
        if (listType == 2) {
            if (songList.getResFrom() == Constants.RES_FROM_REMOTE_PRIMARY) {
                presenter.fetchRemoteSongs(songList.getId(), keyword, true);
            } else if (songList.getResFrom() == Constants.RES_FROM_REMOTE_SECONDARY) {
                presenter.fetchRemoteSongs(songList.getId(), keyword, false);
            } else {
                // Song lists of type 2 that are not from either remote source are paged by number,
                // the same way as type 6.
                presenter.loadSongsBySearch(songList.getId(), page, songList.getIs_mv());
            }
        } else if (listType == 14) {
            presenter.loadSongsByIndex(page);
        } else if (listType == 4) {
            presenter.loadSongsByCategory(page);
        } else if (listType == 6) {
            presenter.loadSongsBySearch(songList.getId(), page, songList.getIs_mv());
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging; remote lists also restart by passing a null keyword.
        page = 1;
        if (listType == 2) {
            if (songList.getResFrom() == Constants.RES_FROM_REMOTE_PRIMARY) {
                presenter.fetchRemoteSongs(songList.getId(), null, true);
            } else if (songList.getResFrom() == Constants.RES_FROM_REMOTE_SECONDARY) {
                presenter.fetchRemoteSongs(songList.getId(), null, false);
            } else {
                presenter.loadSongsBySearch(songList.getId(), page, songList.getIs_mv());
            }
        } else if (listType == 14) {
            // Literal 1 here matches page, which was just reset.
            presenter.loadSongsByIndex(1);
        } else if (listType == 4) {
            presenter.loadSongsByCategory(1);
        } else if (listType == 6) {
            presenter.loadSongsBySearch(songList.getId(), page, songList.getIs_mv());
        }
    }

    /**
     * Precondition: songList is non-null, so only types 0, 2 and 6 call this.
     */
    public final void loadHeaderImages() {
        // A non-empty pic_uri goes through an AudioCover; otherwise the plain pic value is handed
        // to Glide.
        if (!TextUtils.isEmpty(songList.getPic_uri())) {
            if (songList.getAudioCover() == null) {
                // Built once and kept on songList, so later calls reuse the same cover object.
                songList.setAudioCover(new AudioCover(AccountManager.getInstance(), songList.getPic_uri()));
            }
            // The background copy is blurred with radius 25 after sampling by 2 and cross-fades in
            // over 1000 ms; the icon below loads the same source unblurred.
            Glide.with(this)
                    .load(songList.getAudioCover())
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .placeholder(R.drawable.h5)
                    .transform(new BlurTransformation(25, 2))
                    .into(mIvBackg);
            Glide.with(this)
                    .load(songList.getAudioCover())
                    .placeholder(R.drawable.h5)
                    .into(mSonglistIcon);
        } else {
            Glide.with(this)
                    .load(songList.getPic())
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .placeholder(R.drawable.h5)
                    .transform(new BlurTransformation(25, 2))
                    .into(mIvBackg);
            Glide.with(this)
                    .load(songList.getPic())
                    .placeholder(R.drawable.h5)
                    .into(mSonglistIcon);
        }

    }

    /**
     * Only the child view o5 opens the popup; other child clicks are ignored.
     */
    private void onMusicChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.o5) {
            if (editPopup == null) {
                editPopup = new EditPopup(this);
            }
            // The listener is replaced on every click so it removes the row at the position just
            // clicked.
            editPopup.setDeleteListener(() -> removeItem(position));
            // The mode number depends on the list type: 0 gives 3 with the song list, 11 gives 4,
            // 15 gives 1, and 8 or any other type gives 0.
            if (listType == 0) {
                editPopup.showMusic(musicAdapter.getItem(position), 3, songList);
            } else if (listType == 11) {
                editPopup.showMusic(musicAdapter.getItem(position), 4, null);
            } else if (listType == 8) {
                editPopup.showMusic(musicAdapter.getItem(position), 0, null);
            } else if (listType == 15) {
                editPopup.showMusic(musicAdapter.getItem(position), 1, null);
            } else {
                editPopup.showMusic(musicAdapter.getItem(position), 0, null);
            }
        }
    }

    /**
     * Plays the whole current list, starting at the tapped row.
     */
    private void onMusicItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MusicEntity> data = musicAdapter.getData();
        playList(data, position);
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    /**
     * true selects drawable gf and false gg on the collection view.
     */
    @Override
    public void setCollected(boolean loading) {
        if (loading) {
            mCollectionView.setImageResource(R.drawable.gf);
        } else {
            mCollectionView.setImageResource(R.drawable.gg);
        }
    }

    @Override
    public void showSongs(List<MusicEntity> musicInfos, String resFrom) {
        // The resFrom value is stored as keyword, and onLoadMore sends it back for remote song
        // lists in place of a page number; onRefresh starts again without it.
        this.keyword = resFrom;
        // Load more stays enabled only while a continuation value is present.
        mSmartRefresh.setEnableLoadMore(!TextUtils.isEmpty(resFrom));
        // A Loading state means the batch answers onLoadMore and is appended; any other state
        // replaces the list.
        if (mSmartRefresh.getState() == RefreshState.Loading) {
            mSmartRefresh.finishLoadMore(true);
            musicAdapter.addData(musicInfos);
        } else {
            if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                mSmartRefresh.finishRefresh(true);
                // Refresh is switched off after the first completed refresh, so it cannot be
                // pulled again.
                mSmartRefresh.setEnableRefresh(false);
            }
            musicAdapter.setNewData(musicInfos);
        }
        // Repeats the disable for an empty resFrom, after the state handling above.
        if (TextUtils.isEmpty(resFrom)) {
            mSmartRefresh.setEnableLoadMore(false);
        }
        // Checks the adapter's data after the update, so an empty appended batch still leaves the
        // empty view hidden when earlier rows exist.
        if (musicAdapter.getData().size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released before unregistering, and both run before the superclass
        // teardown.
        if (musicAdapter != null)
            musicAdapter.release();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler for four views; which one was clicked is decided by id in the switch.
     */
    @OnClick({R.id.q0, R.id.px, R.id.aaf, R.id.ge})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ge:
                playList(musicAdapter.getData(), 0);
                break;
            case R.id.px:
                // Uses songList, so this button only does something useful on screens that set it.
                presenter.removeSongList(songList);
                break;
            case R.id.q0:
                // Passes the current song list to CreateSonglistActivity under INTENT_KEY.
                startActivitySafely(this, new Intent(this, CreateSonglistActivity.class).putExtra("INTENT_KEY", songList));
                break;
            case R.id.aaf:
                startActivitySafely(this, new Intent(this, SousuoActivity.class));
                // Opens the search screen and closes this one.
                onBackPressed();
                break;
        }
    }

    /**
     * Removes the row from the adapter only; any stored copy is left to the popup's own delete
     * handling.
     */
    private void removeItem(int position) {
        musicAdapter.removeAt(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a popup exists, since only it starts activities for
        // results here.
        if (editPopup != null) {
            editPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showList(List<MusicEntity> data) {
        // Only the paged types 2, 14, 4 and 6 branch on refresh state. While Loading, results are
        // appended, and an empty batch calls finishLoadMoreWithNoMoreData instead. Otherwise the list is replaced.
        if (listType == 2 || listType == 14 || listType == 4 || listType == 6) {
            if (mSmartRefresh.getState() == RefreshState.Loading) {
                if (data == null || data.size() == 0) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore(true);
                    musicAdapter.addData(data);
                }
            } else {
                if (mSmartRefresh.getState() == RefreshState.Refreshing) {
                    mSmartRefresh.finishRefresh(true);
                    mSmartRefresh.setEnableRefresh(false);
                }
                musicAdapter.setList(data);
            }
            // A batch shorter than 30 calls setEnableLoadMore(false), on both append and replace.
            if (data == null || data.size() < 30) {
                mSmartRefresh.setEnableLoadMore(false);
            }
            if (musicAdapter.getData().size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.INVISIBLE);
            }
        } else {
            // Types without paging replace the list outright and base the empty view on the new
            // data alone.
            musicAdapter.setList(data);
            if (data == null || data.size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        musicAdapter.setPlayingMusic(event.getId(), event.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(SonglistRefreshEvent value) {
        if (listType == 0) {
            QueryBuilder<SongListEntity> queryBuilder = AccountManager.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
            queryBuilder.where(SongListEntityDao.Properties._id.eq(songList.get_id()));
            List<SongListEntity> list = queryBuilder.list();
            // Takes the first row of the query; the name is set on mSonglistName only, not on the
            // header or top bar.
            songList.setName(list.get(0).getName());
            mSonglistName.setText(songList.getName());
            // Images come from getPic here, not from pic_uri as in loadHeaderImages.
            Glide.with(this)
                    .load(list.get(0).getPic())
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .placeholder(R.drawable.h5)
                    .transform(new BlurTransformation(25, 2))
                    .into(mIvBackg);
            Glide.with(this)
                    .load(list.get(0).getPic())
                    .placeholder(R.drawable.h5)
                    .into(mSonglistIcon);
            presenter.loadPlaylistSongs(daoSession.getSongListEntityDao(), songList.get_id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(CollectionChangedEvent value) {
        if (listType == 8) {
            presenter.loadPlaylistSongs(null, MusicListType.MY_COLLECTION);
        }
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported before normal dispatch, and the result of the standard dispatch
        // is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
