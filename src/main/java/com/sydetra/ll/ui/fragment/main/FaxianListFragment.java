/*
 * Shows a music discovery page with a banner, a native ad and six sections: free songs, hot songs,
 * singers, day recommends, boards and recommended song lists. All of them are filled from the home
 * data held by the App instance. initViews creates each RecyclerView's adapter and registers the
 * fragment on the event bus. bindHomeData then feeds each HomeData list to a show method that
 * hides that section when its list is empty. It runs from refreshData, from setUserVisibleHint and
 * on each HomeDataEvent. Row taps either play a list through the host activity or open a detail
 * screen through startActivitySafely, while visibility, selection and resume changes decide when
 * the native ad is reset, loaded or paused.
 */
package com.sydetra.ll.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BannerImageAdapter;
import com.sydetra.music.BoardInfo;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BatchView;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.FaxianPresenter;
import com.sydetra.music.FragmentFindBinding;
import com.sydetra.music.HomeData;
import com.sydetra.music.HomeRecommend;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.HomeDataEvent;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.PopleAdapter;
import com.sydetra.music.PopleItem;
import com.sydetra.music.SongCoverAdapter;
import com.sydetra.music.SonglistAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.music.Analytics;
import com.sydetra.ll.mad.NativeView;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.activity.ASonglistActivity;
import com.sydetra.ll.ui.activity.BoardActivity;
import com.sydetra.ll.ui.activity.DetailsPopleActivity;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.NetWorkMusicListActivity;
import com.sydetra.ll.ui.activity.PoplesActivity;
import com.sydetra.ll.ui.popup.EditPopup;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FaxianListFragment extends BaseFragment<FaxianPresenter> implements BatchView {
    /**
     * The free-songs section container; its id lg is also one of clickView's targets, so a tap on
     * the section itself opens the network music list.
     */
    @BindView(R.id.lg)
    public ConstraintLayout mFreeGroup;
    @BindView(R.id.ln)
    public RecyclerView mRvFreeMusic;
    @BindView(R.id.lf)
    public TextView mFreeName;
    @BindView(R.id.ke)
    public ConstraintLayout mRecommendGroup;
    @BindView(R.id.kh)
    public TextView mReCommendSonglietName;
    @BindView(R.id.kg)
    public RecyclerView mRecSonglist;
    @BindView(R.id.nh)
    public ConstraintLayout mSingerGroup;
    @BindView(R.id.np)
    public TextView mSningerName;
    @BindView(R.id.ng)
    public RecyclerView mRvSinger;
    @BindView(R.id.uh)
    public ConstraintLayout mHotGroup;
    @BindView(R.id.uj)
    public TextView mHotName;
    @BindView(R.id.ui)
    public RecyclerView mRvHotMusic;
    @BindView(R.id.qf)
    public ConstraintLayout mBoardGroup;
    @BindView(R.id.qh)
    public TextView mBoardName;
    @BindView(R.id.qg)
    public RecyclerView mRecBoard;
    @BindView(R.id.oi)
    public ConstraintLayout mDayRecommendGroup;
    @BindView(R.id.oo)
    public TextView mDayReCommendName;
    @BindView(R.id.ok)
    public RecyclerView mRvDayRecommend;

    /**
     * The six adapters below stay null until initViews creates them.
     */
    public PopleAdapter popleAdapter;
    public MusicAdapter dayRecommendAdapter;
    public SonglistAdapter songlistAdapter;
    public MusicAdapter hotAdapter;

    public MusicAdapter freeAdapter;

    /**
     * Created on the first tap of a track's more button, then reused by both the day-recommend and
     * the free-songs lists.
     */
    public EditPopup editPopup;
    public SongCoverAdapter boardAdapter;

    /**
     * Used only as the handler that defers banner setup in bindHomeData.
     */
    @BindView(R.id.hd)
    public LinearLayout mConView;

    @BindView(R.id.nd)
    public Banner mBgabanner;

    @BindView(R.id.ue)
    public NativeView mNativeView;

    /**
     * Counts selections passed to updateNativeAd; once it passes 10 no more ads load that way, and
     * nothing in this class resets it.
     */
    public int visibleCount;

    /** Pulling it down reloads the page's data from the server. */
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Lets onResume skip the ad reload on the fragment's first resume.
     */
    public boolean isFirstResume = true;

    /**
     * Plays the whole day-recommend list from the tapped row; the host activity must be a
     * BasePlayerActivity or the cast throws.
     */
    private void onDayRecommendClick(BaseQuickAdapter adapter, View v, int position) {
        AppLog.log("=====day==click==");
        ((BasePlayerActivity) requireActivity()).playList(dayRecommendAdapter.getData(), position);
    }

    /**
     * Opens the singer detail screen with the tapped PopleItem as the INTENT_KEY extra.
     */
    private void onPopleItemClick(BaseQuickAdapter adapter, View v, int position) {
        startActivitySafely(this,new Intent(requireActivity(), DetailsPopleActivity.class)
                .putExtra("INTENT_KEY", popleAdapter.getItem(position)));
    }

    private void onFreeItemClick(BaseQuickAdapter adapter, View v, int position) {
        ((BasePlayerActivity) requireActivity()).playList(freeAdapter.getData(), position);
    }

    /**
     * Child-view taps on a day-recommend row; only the view with id o5 opens the track popup,
     * passing the row's MusicEntity, 0 and null to showMusic.
     */
    private void onDayRecommendMoreClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.o5) {
            if (editPopup == null){
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(dayRecommendAdapter.getItem(position), 0, null);
        }
    }

    /**
     * Same as onDayRecommendMoreClick but for the free-songs list, sharing the one editPopup.
     */
    private void onFreeMoreClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.o5) {
            if (editPopup == null){
                editPopup = new EditPopup(requireActivity());
            }
            editPopup.showMusic(freeAdapter.getItem(position), 0, null);
        }
    }

    /**
     * Opens the song-list detail screen in mode 2 with the tapped song list as INTENT_KEY2;
     * onBannerClick sends the same mode.
     */
    private void onSonglistItemClick(BaseQuickAdapter adapter, View v, int position) {
        startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", songlistAdapter.getItem(position)));
    }

    /**
     * Positions -1 and -2 are treated as special entries that open the detail screen in modes 3
     * and 4 with no list. Any other position copies id, name, pic and isMv from the tapped
     * BoardInfo into a new SongListEntity, so the board travels as a SongListEntity in INTENT_KEY2
     * with mode 6.
     */
    private void onBoardItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (position == -1) {
            startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 3));
        } else if (position == -2) {
            startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 4));
        } else {
            SongListEntity songListEntity = new SongListEntity();
            songListEntity.setId(boardAdapter.getItem(position).getId());
            songListEntity.setName(boardAdapter.getItem(position).getName());
            songListEntity.setPic(boardAdapter.getItem(position).getPic());
            songListEntity.setIs_mv(boardAdapter.getItem(position).getIsMv());
            startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 6)
                    .putExtra("INTENT_KEY2", songListEntity));
        }
    }

    /**
     * Unlike the other play handlers, this casts the host to MainActivity, so hot-song rows play
     * only inside MainActivity.
     */
    private void onHotItemClick(BaseQuickAdapter adapter, View v, int position) {
        ((MainActivity) requireActivity()).playList(hotAdapter.getData(), position);
    }

    private void loadBanners(HomeData homeData) {
        setBanners(homeData.getBanners());
    }


    private void onBannerClick(SongListEntity songListEntity, int position) {
        startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", songListEntity));
    }

    /**
     * Stores type under the "type" argument key, which onCreate reads back.
     */
    public static FaxianListFragment newInstance(int type) {
        FaxianListFragment fragment = new FaxianListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One handler for the page's header and section taps; four branches log an analytics event
     * before navigating.
     */
    @OnClick({R.id.gg, R.id.li, R.id.lr, R.id.lo, R.id.lc, R.id.le, R.id.lg})
    public void clickView(View v) {
        SongListEntity songListEntity = new SongListEntity();
        switch (v.getId()) {
            // Search is opened through MainActivity, so this tap also needs that host.
            case R.id.gg:
                ((MainActivity) requireActivity()).openSearch();
                break;
            case R.id.li:
                Analytics.logEvent("热门歌曲点击次数");
                startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 4));
                break;
            case R.id.lr:
                Analytics.logEvent("热门歌手点击次数");
                startActivitySafely(this,new Intent(requireActivity(), PoplesActivity.class));
                break;
            case R.id.lo:
                startActivitySafely(this,new Intent(requireActivity(), ASonglistActivity.class));
                break;
            case R.id.lg:
                startActivitySafely(this,new Intent(requireActivity(), NetWorkMusicListActivity.class)
                        .putExtra("INTENT_KEY", 3));
                break;
            case R.id.le:
                Analytics.logEvent("每日推荐点击次数");
                startActivitySafely(this,new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 14));
                break;
            case R.id.lc:
                Analytics.logEvent("全球榜单点击次数");
                startActivitySafely(this,new Intent(requireActivity(), BoardActivity.class));
                break;
        }
    }

    /**
     * Sets the six section headers from the server's titles; a null object leaves the previous
     * titles in place.
     */
    public final void bindRecommendTitles(HomeRecommend homeRecommend) {
        if (homeRecommend == null) {
            return;
        }
        mFreeName.setText(homeRecommend.getFreeSong());
        mBoardName.setText(homeRecommend.getGlobal());
        mDayReCommendName.setText(homeRecommend.getDayRecommends());
        mHotName.setText(homeRecommend.getHotSong());
        mSningerName.setText(homeRecommend.getArtist());
        mReCommendSonglietName.setText(homeRecommend.getRecommends());
    }

    /**
     * Rebinds only when the app has loaded the home data.
     */
    @Override
    public void refreshData() {
        if (((App) AccountManager.getInstance()).getHomeData()!=null){
            bindHomeData(((App) AccountManager.getInstance()).getHomeData());
        }
    }

    /**
     * homeData is not null-checked here, so every caller checks the app's home data first.
     */
    public void bindHomeData(HomeData homeData) {
        showFreeSongs(homeData.getFreeSongs());
        bindRecommendTitles(homeData.getRecommendTitles());
        // Banner setup is posted to run 33 ms later on the main thread, so it runs after the rest
        // of this method has bound the sections; the lambda keeps this call's homeData.
        mConView.postDelayed(() -> loadBanners(homeData), 33);
        showHotSongs(homeData.getHotSongs());
        showSingers(homeData.getSingers());
        showDayRecommends(homeData.getDayRecommends());
        showBoards(homeData.getBoards());
        showRecommends(homeData.getRecommends());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return FragmentFindBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void initViews(View view) {
        // Registering here and unregistering in onDestroyView ties the event subscriptions to the
        // view's lifetime.
        EventBusManager.getInstance().register(this);
        mRefreshLayout = view.findViewById(R.id.find_refresh);
        // Pull-to-refresh asks the presenter to reload; the spinner is stopped in refreshFindData
        // when a HomeDataEvent arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadHomeData());
        // Hot songs scroll sideways in a single row.
        mRvHotMusic.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new MusicAdapter(R.layout.cz, null);
        mRvHotMusic.setAdapter(hotAdapter);

        // Singers sit in a 3-column grid.
        mRvSinger.setLayoutManager(new GridLayoutManager(requireActivity(), 3, LinearLayoutManager.VERTICAL, false)); // 上下
        popleAdapter = new PopleAdapter(R.layout.dc, null);
        mRvSinger.setAdapter(popleAdapter);

        // Day recommends and free songs are vertical lists sharing item layout d8.
        mRvDayRecommend.setLayoutManager(new LinearLayoutManager(requireActivity()));
        dayRecommendAdapter = new MusicAdapter(R.layout.d8, null);
        mRvDayRecommend.setAdapter(dayRecommendAdapter);

        mRvFreeMusic.setLayoutManager(new LinearLayoutManager(requireActivity()));
        freeAdapter = new MusicAdapter(R.layout.d8, null);
        mRvFreeMusic.setAdapter(freeAdapter);

        // With a horizontal GridLayoutManager the span count means rows, so boards fill two rows
        // and scroll sideways.
        mRecBoard.setLayoutManager(new GridLayoutManager(requireActivity(), 2, LinearLayoutManager.HORIZONTAL, false)); // 左右
        boardAdapter = new SongCoverAdapter(R.layout.d6, null);
        mRecBoard.setAdapter(boardAdapter);


        // Recommended song lists use a 3-column grid.
        mRecSonglist.setLayoutManager(new GridLayoutManager(requireActivity(), 3, LinearLayoutManager.VERTICAL, false)); // 上下
        songlistAdapter = new SonglistAdapter(R.layout.de, null);
        mRecSonglist.setAdapter(songlistAdapter);

        // Must come after the adapters above exist, because it sets listeners on each of them.
        setAdapterListeners();
    }

    /**
     * Hides the singer section for a null or empty list but still hands the list to the adapter,
     * so items from an earlier bind are replaced.
     */
    public final void showSingers(List<PopleItem> list){
        if (list == null || list.size() == 0) {
            mSingerGroup.setVisibility(View.GONE);
        } else {
            mSingerGroup.setVisibility(View.VISIBLE);
        }

        popleAdapter.setList(list);
    }
    /**
     * Same hide-then-set pattern as showSingers, for day recommends.
     */
    public final void showDayRecommends(List<MusicEntity> list){
        if (list == null || list.size() == 0) {
            mDayRecommendGroup.setVisibility(View.GONE);
        } else {
            mDayRecommendGroup.setVisibility(View.VISIBLE);
        }

        dayRecommendAdapter.setList(list);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in initViews; without it the bus would keep delivering events
        // to a fragment whose views are gone.
        EventBusManager.getInstance().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The first resume skips the reload; each later resume, for example after coming back from
        // a detail screen, resets and reloads the native ad.
        if (!isFirstResume) {
            mNativeView.resetAd();
            mNativeView.loadAd();
        }
        isFirstResume = false;
    }

    /**
     * Same hide-then-set pattern as showSingers, for recommended song lists.
     */
    public final void showRecommends(List<SongListEntity> list){
        if (list == null || list.size() == 0) {
            mRecommendGroup.setVisibility(View.GONE);
        } else {
            mRecommendGroup.setVisibility(View.VISIBLE);
        }

        songlistAdapter.setList(list);
    }

    /**
     * Does nothing for an empty list or when the banner view is not bound.
     */
    public final void setBanners(List<SongListEntity> content) {
        if (content.size() == 0) {
            return;
        }

        if(mBgabanner==null){
            return;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            list.add(content.get(i).getLong_pic());
        }

        BannerAdapter bannerAdapter = new BannerImageAdapter(content);
        // Each banner tap opens the song-list detail screen through onBannerClick with that
        // banner's SongListEntity.
        bannerAdapter.setOnBannerListener((OnBannerListener<SongListEntity>) (data, position) -> onBannerClick(data, position));
        mBgabanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(requireActivity()));
        // Auto-scrolling is on only with two or more banners, so a single banner stays still.
        mBgabanner.isAutoLoop(content.size() > 1);
    }

    /**
     * Day-recommend and free lists get both a row listener that plays and a child listener for the
     * more button; boards, hot songs, singers and song lists get row listeners only.
     */
    public final void setAdapterListeners() {
        boardAdapter.setOnItemClickListener((adapter, v, position) -> onBoardItemClick(adapter, v, position));
        hotAdapter.setOnItemClickListener((adapter, v, position) -> onHotItemClick(adapter, v, position));
        dayRecommendAdapter.setOnItemChildClickListener((adapter, v, position) -> onDayRecommendMoreClick(adapter, v, position));
        dayRecommendAdapter.setOnItemClickListener((adapter, v, position) -> onDayRecommendClick(adapter, v, position));
        freeAdapter.setOnItemChildClickListener((adapter, v, position) -> onFreeMoreClick(adapter, v, position));
        freeAdapter.setOnItemClickListener((adapter, v, position) -> onFreeItemClick(adapter, v, position));
        popleAdapter.setOnItemClickListener((adapter, v, position) -> onPopleItemClick(adapter, v, position));
        songlistAdapter.setOnItemClickListener((adapter, v, position) -> onSonglistItemClick(adapter, v, position));
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectFaxianListFragmentEntry(this);
    }

    /**
     * Same hide-then-set pattern as showSingers, for free songs.
     */
    public final void showFreeSongs(List<MusicEntity> list){
        if (list == null || list.size() == 0) {
            mFreeGroup.setVisibility(View.GONE);
        } else {
            mFreeGroup.setVisibility(View.VISIBLE);
        }

        freeAdapter.setList(list);
    }


    /**
     * Does nothing unless the fragment is the user-visible one. Deselecting pauses the ad.
     * Selecting increments visibleCount first and loads only while it stays at 10 or below, so
     * selections 1 to 10 load, and the 11th makes the count 11 and returns.
     */
    public void updateNativeAd(boolean pageSelected ) {
        if (!getUserVisibleHint()){
            return;
        }

        if (!pageSelected){
            mNativeView.pauseAd();
        }else{
            if (++visibleCount>10){
                return;
            }
            mNativeView.loadAd();
        }
    }

    /**
     * Same hide-then-set pattern as showSingers, for hot songs.
     */
    public final void showHotSongs(List<MusicEntity> list){
        if (list == null || list.size() == 0) {
            mHotGroup.setVisibility(View.GONE);
        } else {
            mHotGroup.setVisibility(View.VISIBLE);
        }

        hotAdapter.setList(list);
    }

    /**
     * Same hide-then-set pattern as showSingers, for boards.
     */
    public final void showBoards(List<BoardInfo> list){
        if (list == null || list.size() == 0) {
            mBoardGroup.setVisibility(View.GONE);
        } else {
            mBoardGroup.setVisibility(View.VISIBLE);
        }

        boardAdapter.setList(list);
    }

    /**
     * Runs on the main thread for each HomeDataEvent. The refresh spinner is finished first, so it
     * stops even when no data came. Binding is skipped when the app holds no home data or the
     * fragment is no longer added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFindData(HomeDataEvent event) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (((App) AccountManager.getInstance()).getHomeData()!=null){

            if (!isAdded()){
                return;
            }

            bindHomeData(((App) AccountManager.getInstance()).getHomeData());
        }
    }

    /**
     * Marks the playing track, by id and play state, in the three song lists; the board, singer
     * and song-list adapters are left alone, and a list whose adapter is not created yet is
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent bean) {
        if (freeAdapter != null) {
            freeAdapter.setPlayingMusic(bean.getId(), bean.isPlaying());
        }
        if (hotAdapter != null) {
            hotAdapter.setPlayingMusic(bean.getId(), bean.isPlaying());
        }
        if (dayRecommendAdapter != null) {
            dayRecommendAdapter.setPlayingMusic(bean.getId(), bean.isPlaying());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible while added, the native ad is reset and reloaded, and
        // the page rebinds from the app's home data if there is any.
        if (isAdded() && isVisibleToUser) {
            mNativeView.resetAd();
            mNativeView.loadAd();


            if (((App) AccountManager.getInstance()).getHomeData()!=null){
                bindHomeData(((App) AccountManager.getInstance()).getHomeData());
            }
        }
    }

    /**
     * Logs the call, returns on a null intent, passes the intent to BrandSafetyUtils.detectAdClick
     * with the tag "butterknife", then starts it from the given fragment. Every screen this class
     * opens goes through here.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent,"butterknife");
        fragment.startActivity(intent);
    }
}
