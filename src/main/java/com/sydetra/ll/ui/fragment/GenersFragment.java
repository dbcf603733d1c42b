/*
 * Shows one browse page in one of two modes chosen by the isYt argument: a three-column grid of
 * section headers and playlist entries, or a paged song list with pull-to-refresh and load-more.
 * loadData starts loading when the fragment becomes visible. Grid mode asks the presenter for the
 * whole page, while list mode triggers a refresh whose listener requests page 1. Results return
 * through onDataLoaded for the grid and onSongsLoaded for the list. Tapped songs play through the
 * host activity's music service, and music-change events from the event bus mark the playing row.
 */
package com.sydetra.ll.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.AppLog;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.Constants;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.FragmentGenersBinding;
import com.sydetra.music.GenersPresenter;
import com.sydetra.music.GenersView;
import com.sydetra.music.ListResult;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.PopleCategory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sydetra.music.SearchItem;
import com.sydetra.music.SearchResult;
import com.sydetra.music.SongItem;
import com.sydetra.music.SongListAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.popup.EditPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GenersFragment extends BaseFragment<GenersPresenter> implements GenersView {

    @BindView(R.id.a0r)
    public SmartRefreshLayout mSmartView;
    @BindView(R.id.zd)
    public RecyclerView mRvList;

    /**
     * Only one adapter is set: adapter in list mode, songAdapter in grid mode. The other stays
     * null, which is how setListeners and refreshMusic tell the modes apart.
     */
    public MusicAdapter adapter;
    public SongListAdapter songAdapter;
    /**
     * True from loadData until the view is rebuilt or a null grid result arrives; while it is
     * true, further loadData calls do nothing.
     */
    public boolean loading;
    public String browseId;
    public String params ;
    /**
     * Filled from the ismv argument and passed unchanged to every list-page request.
     */
    public int mediaType;
    public boolean isYt;
    /**
     * One-based page number in list mode; it is reset to 1 on refresh and raised by one on each
     * load-more.
     */
    public int page;

    /**
     * Created on the first row-menu tap and reused after that.
     */
    public EditPopup editPopup;

    /**
     * The bundle keys written here must match the ones onCreate reads; ismv ends up in mediaType.
     */
    public static GenersFragment newInstance(String browseId, String params, boolean isyt, int ismv) {
        GenersFragment fragment = new GenersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("browseId", browseId);
        bundle.putString("params", params);
        bundle.putInt("ismv", ismv);
        bundle.putBoolean("isYt", isyt);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showEditPopup(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        if(editPopup==null){
            editPopup =new EditPopup(requireContext());
        }
        // Shows the song at the tapped position in the list adapter; the adapter parameter is not
        // used.
        editPopup.showMusic(this.adapter.getItem(i), 0, null);
    }

    @Override
    public void refreshData() {
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        AppLog.d("search==loadData=" + toString());
        // Grid mode loads in a single call. List mode goes through the refresh layout, so its
        // spinner shows and the refresh listener requests the page.
        if (isYt) {
            presenter.loadSongs(browseId,params);
        } else {
            mSmartView.autoRefresh();
        }

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return FragmentGenersBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void initViews(View view) {
        // A new view starts with an empty list, so it loads again.
        loading = false;
        // Registered here and unregistered in onDestroy, so music-change events reach refreshMusic
        // in between.
        EventBusManager.getInstance().register(this);
        if (isYt) {
            GridLayoutManager layoutManager=new GridLayoutManager(requireActivity(),3);
            mRvList.setLayoutManager(layoutManager);
            songAdapter = new SongListAdapter(R.layout.d2, R.layout.de, null);
            mRvList.setAdapter(songAdapter);
        } else {
            mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
            adapter = new MusicAdapter(R.layout.d8, null);
            mRvList.setAdapter(adapter);
            // Only list mode enables pull-to-refresh and load-more; onSongsLoaded may switch them
            // off later.
            mSmartView.setEnableRefresh(true);
            mSmartView.setEnableLoadMore(true);

        }
        // Listeners are attached after the adapters exist, since setListeners skips whichever
        // adapter is null.
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults, which means list mode with a null
        // browseId.
        if (bundle != null) {
            browseId = bundle.getString("browseId");
            params = bundle.getString("params");
            mediaType= bundle.getInt("ismv");
            isYt = bundle.getBoolean("isYt");

        }

    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d("search==onResume=" + toString());
    }

    public final void setListeners() {
        if (songAdapter != null) {
            songAdapter.setOnItemClickListener((adp, view, position) -> {
                onSongListItemClick(adp, view, position);
            });
        }
        if(adapter!=null){
            adapter.setOnItemClickListener((adp, view, position) -> {playSongAt(adp,view,position);
            });

            adapter.setOnItemChildClickListener((adp, view, position) -> {
                showEditPopup(adp,view,position);
            });
            mSmartView.setOnRefreshListener(refreshLayout -> {
                reloadFirstPage(refreshLayout);
            });
            mSmartView.setOnLoadMoreListener(refreshLayout -> {
                loadMore(refreshLayout);
            });

        }


    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // A refresh always starts over at page 1, and onSongsLoaded replaces the list with the
        // result.
        page = 1;
        presenter.loadPage(page, browseId, mediaType);

    }
    private void loadMore(RefreshLayout refreshLayout) {
        // With nothing loaded there is no next page to ask for, so the spinner is closed and page
        // is left unchanged.
        if (adapter.getData().size() == 0) {
            mSmartView.finishLoadMore();
            return;
        }
        // For example, after page 1 has loaded, this requests page 2, and onSongsLoaded appends
        // the rows.
        page++;
        presenter.loadPage(page, browseId, mediaType);

    }

    private void onSongListItemClick(BaseQuickAdapter<?, ?> songListAdapter, View view, int i) {
        SearchItem item = songAdapter.getItem(i);
        // Only rows that carry a playlist entity open the playlist details screen, with key 2 and
        // the entity as extras.
        if (item.getSongListEntity() == null) {
            if (TextUtils.isEmpty(item.getCategory().getBrowseId())) {
                return;
            }
        } else {
            startActivityWithAdCheck(this, new Intent(requireContext(), DetailsSonglistActivity.class)
                    .putExtra("INTENT_KEY", 2)
                    .putExtra("INTENT_KEY2",item.getSongListEntity()));
        }
    }

    private void playSongAt(BaseQuickAdapter<?, ?> musicAdapter, View view, int i) {
        // The whole loaded list and the tapped index go to the host's music service. The host must
        // be a BasePlayerActivity or the cast throws.
        try {
            ((BasePlayerActivity) requireActivity()).musicService.setPlaylistAndPlay(adapter.getData(), i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectGenersFragmentEntry(this);
    }

    @Override
    public void onSongsLoaded(List<MusicEntity> list) {
        // The Loading state means a load-more request is pending: an empty page marks the end, and
        // any other page is appended.
        if (mSmartView.getState() == RefreshState.Loading) {
            if(list==null||list.size()==0){
                mSmartView.finishLoadMoreWithNoMoreData();
            }else{
                mSmartView.finishLoadMore(true);
                adapter.addData(list);
            }
        } else {
            // Any other state is a first load or a refresh, so the list is replaced; after a
            // finished refresh, pull-to-refresh is switched off.
            if (mSmartView.getState() == RefreshState.Refreshing) {
                mSmartView.finishRefresh(true);
                mSmartView.setEnableRefresh(false);
            }
            adapter.setNewData(list);
        }
        // A page shorter than 30 rows is treated as the last one. For example, 12 rows or null
        // disables load-more, while exactly 30 leaves it on.
        if (list == null || list.size() < 30) {
            mSmartView.setEnableLoadMore(false);
        }
        // Marks the playing song among the new rows. If there is no current song, the resulting
        // exception is printed and the rows stay unmarked.
        try {
            MusicEntity currentMusic = ((BasePlayerActivity) requireActivity()).musicService.getCurrentMusic();
            refreshMusic(new MusicChangeEvent(currentMusic.getId(),
                    ((BasePlayerActivity) requireActivity()).musicService.isPlaying()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            adapter.setPlayingMusic(event.getId(), event.isPlaying());
        }
    }

    @Override
    public void onDataLoaded(SearchResult searchResult) {
        // A null result clears loading, so the next visibility change or refresh can try again.
        if (searchResult == null) {
            loading = false;
            return;
        }
        // Each section adds a header item (category, no entity) followed by one item per entry.
        // For example, two sections of 3 entries give 8 grid items.
        List<SearchItem> items = new ArrayList<>();
        for (ListResult<SongItem> listResult : searchResult.getItems()) {
            PopleCategory popleCategory = listResult.getPageInfo();
            items.add(new SearchItem(popleCategory, null));
            //songlist
            if (!listResult.getItems().isEmpty() && listResult.getItems().get(0) instanceof SongItem) {
                for (SongItem songItem : listResult.getItems()) {
                    SongListEntity entity = new SongListEntity();
                    entity.setId(songItem.getId());
                    entity.setName(songItem.getName());
                    // Entries of the playlist page type are marked as playlist resources, and all
                    // others as normal.
                    if(TextUtils.equals(songItem.getType(),"YT_PAGE_TYPE_PLAYLIST")){
                        entity.setResFrom(Constants.RES_FROM_PLAYLIST);
                    }else{
                        entity.setResFrom(Constants.RES_FROM_NORMAL);

                    }
                    entity.setPic(songItem.getPic());
                    items.add(new SearchItem(null, entity));
                }
            }
        }
        // The grid data is replaced on every result, not appended.
        songAdapter.setNewData(items);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.d(isVisibleToUser + "search==setUserVisibleHint=" + toString());
        // Visibility can be reported before the fragment is attached, when there is no view to
        // load into, so those calls are skipped.
        if (isVisibleToUser && isAdded()) {
            loadData();
        }
    }

    // Starts the activity after passing the intent through the SafeDK ad-click check.
    public static void startActivityWithAdCheck(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent skips both the check and the start.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }


}
