/*
 * Shows the user's song lists and, depending on the integer mode read from the intent, either lets
 * the user reorder, check, delete and save them, or pick one list to receive songs carried in the
 * intent. initViews builds the adapter and listeners. initData sets the header, title and save
 * button and asks the presenter to load the lists. The presenter answers through showSongLists and
 * success. Modes 1 and 2 route item clicks to adding music, and mode 3 uses reloadSongLists
 * instead of loadSongLists. A SonglistRefreshEvent on the event bus triggers the same load again,
 * and onNewIntent rebuilds everything from the new intent.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.BannerLayoutBinding;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.EventBusManager;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sydetra.music.SongListPresenter;
import com.sydetra.music.SonglistAdapter;
import com.sydetra.music.SonglistRefreshEvent;
import com.sydetra.music.OwnSonglistView;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

//歌单管理
public class LLocalSonglistManagerActivity extends BasePlayerActivity<SongListPresenter> implements OwnSonglistView {

    /**
     * These three views are assigned by LLocalSonglistManagerActivity_ViewBinding and set back to
     * null by its unbind, so they are only usable between the two.
     */
    @BindView(R.id.zd)
    public RecyclerView mRecView;
    @BindView(R.id.md)
    public View mHeadView;
    @BindView(R.id.aay)
    public TextView mDeleteView;


    //1:添加单首歌曲 2:添加多首歌曲
    public int mode;

    /**
     * Replaced on every new intent, so the listeners and checked flags that clickView reads belong
     * to the current instance only.
     */
    public SonglistAdapter adapter;


    @Override
    public void initViews() {
        // Missing extra gives mode 0. initData branches on this value.
        mode = getIntent().getIntExtra("INTENT_KEY",0);
        EventBusManager.getInstance().register(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // Starts with no data (null) until showSongLists supplies a list; the boolean argument is
        // false only in mode 3, and the mode itself is handed to the adapter too.
        adapter = new SonglistAdapter(R.layout.d7,null,mode!= 3,mode);
        mRecView.setAdapter(adapter);
        bindListeners();
    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        if (mode ==1||mode ==2 ) {//从添加歌曲进入
            mDeleteView.setVisibility(View.GONE);
            topBar.setMidTitleText(getString(R.string.add_songlist));
            mHeadView.setVisibility(View.VISIBLE);
        } else  {
            mHeadView.setVisibility(View.GONE);
            topBar.setRightText(getString(R.string.save));
            topBar.setBarRightClickListener(this::saveSonglist);
        }
        // Mode 3 calls reloadSongLists and every other mode calls loadSongLists; refreshSonglist
        // and handleNewIntent repeat this same choice.
        if (mode == 3) {
            presenter.reloadSongLists();
        } else {
            presenter.loadSongLists();
        }
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    private void saveSonglist() {
        // Passes the adapter's live list, in whatever order dragging left it, plus a flag that is
        // true only in mode 0; mode 3, for example, saves with false.
        presenter.saveSongLists(adapter.getData(), mode == 0);
    }

    private void saveSonglistFromIntent() {
        // Same call as saveSonglist; handleNewIntent wires the save button to this one instead.
        presenter.saveSongLists(adapter.getData(), mode == 0);
    }

    @Override
    public View createContentView() {
        return BannerLayoutBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initViews.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public void showSongLists(List<SongListEntity> list) {
        // Null and empty are treated alike: the adapter data is not replaced and only the empty
        // layout is set.
        if (list!=null && list.size() >0) {
            adapter.setNewData(list);
        } else {
            //显示空布局
            adapter.setEmptyView(R.layout.c6);
        }
    }

    @OnClick(R.id.aay)
    public void clickView() {
        // Only entities whose checked flag was set by onItemCheckChanged are deleted; with none
        // checked a hint is shown and the presenter is not called.
        List<SongListEntity> data = new ArrayList<>();
        for (SongListEntity songListEntity : adapter.getData()) {
            if (songListEntity.isChecked()) {
                data.add(songListEntity);
            }
        }
        if (data.size() > 0) {
            presenter.deleteSongLists(data);
        } else {
            showMessage(getString(R.string.delete_hint));
        }
    }

    @Override
    public void success() {
        // The other screens showing song lists reload; this one is left once the presenter
        // reports success.
        EventBusManager.getInstance().post(new SonglistRefreshEvent(true));
        onBackPressed();
    }

    /**
     * Works on the current adapter, so handleNewIntent calls it again after each rebuild; the
     * R.id.o5 child is the drag handle and swiping is turned off.
     */
    public final void bindListeners() {
        mHeadView.setOnClickListener(this::openCreateSonglist);
        adapter.getDraggableModule().setToggleViewId(R.id.o5);
        // The handle needs its listener, which the library makes only when this is set.
        adapter.getDraggableModule().setDragOnLongPressEnabled(true);
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setSwipeEnabled(false);
        // The drag callbacks do nothing; a new order reaches the presenter only when the save
        // button sends adapter.getData().
        adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        });
        adapter.setOnItemClickListener(this::onAddItemClick);
        adapter.setOnItemChildClickListener(this::onItemCheckChanged);
    }

    private void onItemCheckChanged(BaseQuickAdapter<?, ?> holder, View view, int position) {
        // Only the child with id R.id.fi is handled; its CheckBox state is copied into the entity
        // at that position so clickView can find it later.
        if (view.getId() == R.id.fi) {
            if (((CheckBox) view).isChecked()) {
                this.adapter.getItem(position).setChecked(true);
            } else {
                this.adapter.getItem(position).setChecked(false);
            }
        }
    }

    private void onAddItemClick(BaseQuickAdapter<?, ?> holder, View view, int position) {
        // Extras are read through getIntent at click time, so after handleNewIntent calls
        // setIntent the new ones are used; in modes other than 1 and 2 a click does nothing.
        if (mode == 1) {
            MusicEntity musicEntity = getIntent().getParcelableExtra("INTENT_KEY2");
            // No song in the extras, so the click is ignored.
            if (musicEntity == null) {
                return;
            }
            presenter.addMusicToSongList(adapter.getItem(position), musicEntity);
        } else if (mode == 2) {
            List<MusicEntity> musicList = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
            // A null list or one with 0 songs is ignored the same way.
            if (musicList == null || musicList.size() == 0) {
                return;
            }
            presenter.addMusicsToSongList(adapter.getItem(position), musicList);
        }
    }

    private void openCreateSonglist(View v) {
        startActivitySafely(this,new Intent(this, CreateSonglistActivity.class));
    }
    /**
     * Delivered on the main thread; this activity also receives the event it posts itself in
     * success, just before it goes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(SonglistRefreshEvent songlistRefreshEvent) {
        if (mode == 3) {
            presenter.reloadSongLists();
        } else {
            presenter.loadSongLists();
        }
    }

    public void handleNewIntent(Intent intent) {
        // setIntent is what makes getIntent, and so onAddItemClick, see the new extras.
        super.onNewIntent(intent);
        setIntent(intent);
        mode = getIntent().getIntExtra("INTENT_KEY",0);
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // This rebuild and the lines after it repeat initViews and initData for the new intent.
        // Event-bus registration stays as it was.
        adapter = new SonglistAdapter(R.layout.d7,null,mode!= 3,mode);
        mRecView.setAdapter(adapter);
        bindListeners();
        if (mode ==1||mode ==2 ) {//从添加歌曲进入
            mDeleteView.setVisibility(View.GONE);
            topBar.setMidTitleText(getString(R.string.add_songlist));
            mHeadView.setVisibility(View.VISIBLE);
        } else  {
            mHeadView.setVisibility(View.GONE);
            topBar.setRightText(getString(R.string.save));
            topBar.setBarRightClickListener(this::saveSonglistFromIntent);
        }
        if (mode == 3) {
            presenter.reloadSongLists();
        } else {
            presenter.loadSongLists();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Logs a fixed trace line, then leaves all the work to handleNewIntent.
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/ui/activity/LLocalSonglistManagerActivity;->onNewIntent(Landroid/content/Intent;)V");
        handleNewIntent(intent);
    }


    /**
     * A null intent starts nothing; otherwise the intent first goes to
     * BrandSafetyUtils.detectAdClick under the tag "butterknife" and is then started from the
     * given activity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to DetectTouchUtils first; the result is that of the normal
        // dispatch, so touch handling itself is unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
