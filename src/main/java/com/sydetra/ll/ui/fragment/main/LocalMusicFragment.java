/*
 * Runs the local-music page: two two-column grids of songlists, plus tap targets that open the
 * download, search, popup and details screens. refreshData shows or hides the download row by the
 * configured download level, then asks the presenter to load both lists through the songlist DAO.
 * The view callbacks showSonglists and showRecentSonglists put the results into the adapters that
 * initViews creates, so initViews must have run first. A SonglistRefreshEvent on the event bus
 * reloads both lists. initViews registers the fragment on the bus and onDestroyView unregisters
 * it.
 */
package com.sydetra.ll.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.FragmentLocalMusicBinding;
import com.sydetra.music.LocalMusicPresenter;
import com.sydetra.music.LocalMusicView;
import com.sydetra.music.SonglistAdapter;
import com.sydetra.music.SonglistRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.ll.ui.activity.CreateSonglistActivity;
import com.sydetra.ll.ui.activity.DetailsSonglistActivity;
import com.sydetra.ll.ui.activity.LLocalSonglistManagerActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.XiazaiActivity;
import com.sydetra.ll.ui.popup.SonglistManagerPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class LocalMusicFragment extends BaseFragment<LocalMusicPresenter> implements LocalMusicView {
    @BindView(R.id.zb) public RecyclerView mRecSonglist;
    @BindView(R.id.zg) public RecyclerView mRecLocalSonglist;
    @BindView(R.id.g8) public LinearLayout mDownload;
    @BindView(R.id.gg) public ConstraintLayout mSearch;
    public SonglistManagerPopup songlistManagerPopup;
    /**
     * Backing list of the local grid. showSonglists replaces it with a list whose index 0 is the
     * placeholder create entry.
     */
    public List<SongListEntity> songListEntitys = new ArrayList<>();
    public SonglistAdapter localSonglistAdapter;
    public SonglistAdapter songlistAdapter;
    /**
     * Set only in refreshData and reused by refreshSonglist, so it holds a value only after
     * refreshData has run.
     */
    public SongListEntityDao songListEntityDao;

    /**
     * Stores pageType under "type" in the arguments, where onCreate looks for it.
     */
    public static LocalMusicFragment newInstance(int pageType) {
        LocalMusicFragment fragment = new LocalMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One handler serves all seven ids and dispatches on the clicked view's id.
     */
    @OnClick({
            R.id.g8,
            R.id.nv,
            R.id.g4,
            R.id.gb,
            R.id.oh,
            R.id.gg,
            R.id.gf
    })
    public void clickView(View view) {
        switch (view.getId()) {

            case R.id.g8:
                startActivityFromFragment(this, new Intent(requireActivity(), XiazaiActivity.class));
                break;
            case R.id.nv:
                // The recent-songlist manager opens only when the recent grid holds at least one
                // item. With an empty list the click does nothing.
                if (songlistAdapter.getData().size() == 0) {
                    break;
                }
                startActivityFromActivity(requireActivity(), new Intent(getContext(), LLocalSonglistManagerActivity.class).putExtra("INTENT_KEY", 3));
                break;
            case R.id.oh:
                // The popup is built on the first click and reused on later clicks.
                if (songlistManagerPopup == null) {
                    songlistManagerPopup = new SonglistManagerPopup(requireContext());
                }
                songlistManagerPopup.showPopup();
                break;

            // The three shortcuts open the same details screen and differ only in the INTENT_KEY
            // value: 8, 15 or 11.
            case R.id.g4:
                startActivityFromFragment(this, new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 8));
                break;
            case R.id.gb:
                startActivityFromFragment(this, new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 15));
                break;
            case R.id.gf:
                startActivityFromFragment(this, new Intent(requireActivity(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 11));
                break;
            case R.id.gg:
                ((MainActivity) requireActivity()).openSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        // Levels below 3 hide the download row. For example, level 2 hides it and level 3 shows
        // it.
        if (AccountManager.getInstance().getAppConfig().getDownloadLevel() < 3) {
            mDownload.setVisibility(View.GONE);
        } else {
            mDownload.setVisibility(View.VISIBLE);
        }
        // Kept in a field so that refreshSonglist can reload with the same DAO.
        songListEntityDao = daoSession.getSongListEntityDao();
        presenter.loadSonglists(songListEntityDao);
        presenter.loadRecentSonglists(songListEntityDao);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return FragmentLocalMusicBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void initViews(View view) {
        EventBusManager.getDefault().register(this);
        // The local grid has two vertical, non-reversed columns. Its adapter starts on
        // songListEntitys and gets the extra true flag that the recent adapter lacks.
        mRecLocalSonglist.setLayoutManager(new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false));
        localSonglistAdapter = new SonglistAdapter(R.layout.df, songListEntitys, true);
        mRecLocalSonglist.setAdapter(localSonglistAdapter);

        mRecSonglist.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        // The recent adapter starts with null data, which showRecentSonglists later replaces.
        songlistAdapter = new SonglistAdapter(R.layout.df, null);
        mRecSonglist.setAdapter(songlistAdapter);

        // setListeners uses both adapters, so it must run after both are created.
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViews, so a destroyed view no longer receives
        // refresh events.
        EventBusManager.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 设置监听
     */
    public final void setListeners() {
        // Position 0 is the placeholder entry added by showSonglists, so it opens
        // CreateSonglistActivity. Other positions open the details screen with INTENT_KEY 0 and
        // the songlist as INTENT_KEY2.
        localSonglistAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                startActivityFromFragment(this, new Intent(requireActivity(), CreateSonglistActivity.class));
            } else {
                SongListEntity songListEntity = localSonglistAdapter.getItem(position);
                // A null item ends the click without opening anything.
                if (songListEntity == null) {
                    return;
                }

                startActivityFromFragment(this, new Intent(requireActivity(), DetailsSonglistActivity.class)
                        .putExtra("INTENT_KEY", 0)
                        .putExtra("INTENT_KEY2", songListEntity)
                );
            }
        });
        // The recent grid has no placeholder, so each position maps straight to its songlist, sent
        // with INTENT_KEY 2.
        songlistAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivityFromFragment(this, new Intent(requireActivity(), DetailsSonglistActivity.class)
                        .putExtra("INTENT_KEY", 2)
                        .putExtra("INTENT_KEY2", songlistAdapter.getItem(position))
                )
        );
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectLocalMusicFragmentEntry(this);
    }

    @Override
    public void showSonglists(List<SongListEntity> songListEntities) {
        // The first item is the "create songlist" entry
        SongListEntity songListEntity = new SongListEntity();
        // Modifies the caller's list in place. For example, 3 saved songlists become 4 items, so
        // saved songlist n sits at adapter position n.
        songListEntities.add(0, songListEntity);
        this.songListEntitys = songListEntities;
        localSonglistAdapter.setNewData(songListEntities);
    }

    @Override
    public void showRecentSonglists(List<SongListEntity> songListEntities) {
        songlistAdapter.replaceData(songListEntities);
    }

    /**
     * Delivered on the main thread. It reloads both lists in the same order as refreshData but
     * leaves the download row's visibility unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(SonglistRefreshEvent songlistRefreshEvent) {
        presenter.loadSonglists(songListEntityDao);
        presenter.loadRecentSonglists(songListEntityDao);
    }

    /**
     * Starts the activity after reporting the intent to SafeDK brand safety.
     */
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line and starts nothing. Otherwise the intent is
        // reported through detectAdClick and then started from the given activity.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    /**
     * Starts the activity after reporting the intent to SafeDK brand safety.
     */
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // Same flow as startActivityFromActivity, but the activity is started from the given
        // fragment.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }
}
