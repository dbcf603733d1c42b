/*
 * Shows a search page with four lists: songs, search history, song-list categories and styles,
 * each with its own adapter, loaded through the injected presenter. initViews creates all adapters
 * before wiring their item listeners. refreshData asks the presenter for styles, categories and
 * history, and each show callback replaces one adapter's data. Taps open the search screen, the
 * song-list details screen or playback in the host activity, while event-bus events keep the
 * history and the playing marker current. The bus registration in initViews is paired with the
 * unregister in onDestroy.
 */
package com.sydetra.ll.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.EmptyHolder;
import com.sydetra.music.ErrorEvent;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.HistoryAdapter;
import com.sydetra.music.ListResult;
import com.sydetra.music.LoadErrorEvent;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicPresenter;
import com.sydetra.music.SearchFragmentBinding;
import com.sydetra.music.SearchView;
import com.sydetra.music.SongItem;
import com.sydetra.music.SonglistAdapter;
import com.sydetra.music.StyleAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.SousuoActivity;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment<MusicPresenter> implements SearchView {

    @BindView(R.id.zd)
    public RecyclerView mRecMusic;
    @BindView(R.id.lh)
    public RecyclerView mHistoryFlow;
    @BindView(R.id.zh)
    public RecyclerView mRvStyle;
    @BindView(R.id.zc)
    public RecyclerView mRvFenlei;
    @BindView(R.id.a0p)
    public SmartRefreshLayout mSmartRefresh;
    /**
     * Created in initViews and null before it runs, which is why onDestroy checks musicAdapter
     * first.
     */
    public MusicAdapter musicAdapter;
    public HistoryAdapter historyAdapter;
    public SonglistAdapter categoryAdapter;
    public StyleAdapter styleAdapter;
    /**
     * Created on the first matching child click and reused after that.
     */
    public EditPopup editPopup;

    /**
     * The type is stored in the arguments bundle under "type" so it survives fragment recreation;
     * onCreate reads it back.
     */
    public static SearchFragment newInstance(int type) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The generated binding inflates the layout without attaching it to container.
        return SearchFragmentBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void initViews(View view) {
        // This registration pairs with the unregister in onDestroy; both @Subscribe methods below
        // depend on it.
        EventBusManager.getDefault().register(this);
        //发现歌曲
        mRecMusic.setLayoutManager(new LinearLayoutManager(requireContext()));
        musicAdapter = new MusicAdapter(R.layout.d8, null);
        mRecMusic.setAdapter(musicAdapter);
        //历史搜索
        mHistoryFlow.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        historyAdapter = new HistoryAdapter(R.layout.d0, null);
        mHistoryFlow.setAdapter(historyAdapter);
        //歌单分类
        mRvFenlei.setLayoutManager(new GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false));
        categoryAdapter = new SonglistAdapter(R.layout.cy, null);
        mRvFenlei.setAdapter(categoryAdapter);
        //风格搜索
        mRvStyle.setLayoutManager(new LinearLayoutManager(requireActivity()));
        styleAdapter = new StyleAdapter(R.layout.d3, null);
        mRvStyle.setAdapter(styleAdapter);
        // Must run after all four adapters exist, because it sets listeners on each of them.
        bindAdapterListeners();
    }

    @Override
    public void showHotSearch(List<String> data) {
        // The strings fill the style list; tapping one opens a search for that string.
        styleAdapter.setNewData(data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int pageType = bundle.getInt("type");
        }
    }

    @Override
    public void onDestroy() {
        if (musicAdapter != null) {
            // The null check covers a destroy that happens before initViews ran.
            musicAdapter.release();
        }
        EventBusManager.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.z5, R.id.gg, R.id.aac})
    public void clickView(View view) {
        // Picks the action from the clicked view's id: one id opens the search screen, and another
        // asks the presenter to load music.
        switch (view.getId()) {
            case R.id.gg:
                trackedStartActivity(this, new Intent(requireActivity(), SousuoActivity.class));
                break;
            case R.id.aac:
                presenter.loadMusic();
                break;
        }
    }

    public final void bindAdapterListeners() {
        // Each lambda forwards to a private handler below. The handler reads the item by position
        // from the matching adapter field, not from the adapter argument.
        musicAdapter.setOnItemClickListener((adapter, view, position) -> playMusicAt(adapter, view, position));
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicItemChildClick(adapter, view, position));
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> openSonglistDetail(adapter, view, position));
        historyAdapter.setOnItemClickListener((adapter, view, position) -> openSearchItem(adapter, view, position));
        styleAdapter.setOnItemClickListener((adapter, view, position) -> openStyleSearchItem(adapter, view, position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignTime(EmptyHolder emptyHolder) {
        // Any EmptyHolder event posted on the bus reloads the history list on the main thread.
        presenter.loadHistoryList();
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectSearchFragmentEntry(this);
    }

    @Override
    public void showSongLists(List<SongListEntity> data) {
        categoryAdapter.setNewData(data);
    }

    @Override
    public void showHistory(List<HistoryEntity> data) {
        historyAdapter.setNewData(data);
    }

    @Override
    public void showSearchResult(List<ListResult<SongItem>> sections) {

    }

    @Override
    public void showMusicList(List<MusicEntity> data) {
        musicAdapter.setList(data);
        // The empty layout is attached only for an empty result (null when the load failed). The
        // refresh layout becomes visible in either case.
        if (data == null || data.size() == 0) {
            musicAdapter.setEmptyView(R.layout.c4);
        }
        mSmartRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayUrlResult(ErrorEvent event) {

    }

    @Override
    public void onTrackResult(LoadErrorEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        // Passes the event's id and playing flag to the adapter so it can mark the matching row.
        musicAdapter.setPlayingMusic(event.getId(), event.isPlaying());
    }

    @Override
    public void refreshData() {
        // Requests the style, category and history data. In this class, the song list is loaded
        // only from the click in clickView.
        presenter.loadHotSearch();
        presenter.loadSongLists();
        presenter.loadHistoryList();
    }

    // Starts the activity after reporting the intent to the ad-safety SDK; a null intent is ignored.
    public static void trackedStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // All four navigation paths in this class go through this method, so each intent they
        // launch is reported before it starts.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }

    /**
     * Passes the whole current song list and the tapped index to the host. The host must be a
     * MainActivity, or the cast throws ClassCastException.
     */
    private void playMusicAt(BaseQuickAdapter adapter, View view, int position) {
        ((MainActivity) requireActivity()).playList(musicAdapter.getData(), position);
    }

    private void onMusicItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the child view with this id opens the popup; clicks on other child views are
        // ignored.
        if (view.getId() == R.id.o5) {
            if (editPopup == null) editPopup = new EditPopup(requireContext());
            editPopup.showMusic(musicAdapter.getItem(position), 0, null);
        }
    }

    private void openSonglistDetail(BaseQuickAdapter adapter, View view, int position) {
        // The details screen receives the value 2 under INTENT_KEY and the tapped category's
        // entity under INTENT_KEY2.
        trackedStartActivity(this, new Intent(requireActivity(), DetailsSonglistActivity.class)
                .putExtra("INTENT_KEY", 2)
                .putExtra("INTENT_KEY2", categoryAdapter.getItem(position)));
    }

    private void openSearchItem(BaseQuickAdapter adapter, View view, int position) {
        // A tapped history entry reopens the search screen with that entry's stored data under
        // INTENT_KEY.
        trackedStartActivity(this, new Intent(requireActivity(), SousuoActivity.class)
                .putExtra("INTENT_KEY", historyAdapter.getItem(position).getData()));
    }

    private void openStyleSearchItem(BaseQuickAdapter adapter, View view, int position) {
        // Same target and key as a history tap, but the extra is the style string itself.
        trackedStartActivity(this, new Intent(requireActivity(), SousuoActivity.class)
                .putExtra("INTENT_KEY", styleAdapter.getItem(position)));
    }
}
