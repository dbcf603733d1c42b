package com.sydetra.ll.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.SongListPresenter;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.SonglistRefreshEvent;
import com.sydetra.music.SonglistAdapter;
import com.sydetra.ll.state.BasePopup;
import com.sydetra.ll.ui.activity.CreateSonglistActivity;
import com.sydetra.music.OwnSonglistView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AddToSonglistPopup extends BasePopup<SongListPresenter> implements OwnSonglistView{

    @BindView(R.id.zg)
    public RecyclerView mResList;
    @BindView(R.id.gi)
    public ConstraintLayout mColl;

    public SonglistAdapter adapter;

    public MusicEntity music;
    public List<MusicEntity> musicList;

    // Adds the pending music (a batch if set, otherwise the single entry) to the tapped song list.
    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // A batch in musicList takes precedence over the single music entry; if neither is set,
        // the tap does nothing.
        if (musicList != null) {
            presenter.addMusicsToSongList(adapter.getItem(position), musicList);
        } else if (music != null) {
            presenter.addMusicToSongList(adapter.getItem(position), music);
        }

    }

    /**
     * gi heads the lists with "create a song list", as the manager screen's header does: the new
     * list arrives through SonglistRefreshEvent. ol closes the popup.
     */
    @OnClick({R.id.gi, R.id.ol})
    public void clickView(View view) {
        if (view.getId() == R.id.gi) {
            getContext().startActivity(new Intent(getContext(), CreateSonglistActivity.class));
        } else {
            dismiss();
        }
    }

    @Override
    public void initPresenter() {
        component.injectAddToSonglistPopupEntry(this);
    }

    @Override
    public void initListeners() {
    }

    @Override public int getLayoutId() {
        return R.layout.h5;
    }

    @Override public void initData() {

    }

    @Override public void onDestroy() {
        // Pairs with the register call in initView so the popup stops receiving refresh events
        // once destroyed.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override public void initView(View view) {
        EventBusManager.getInstance().register(this);
        // Starts with no data; the rows arrive later through showSongLists after loadSongLists.
        adapter = new SonglistAdapter(R.layout.de, null);
        mResList.setLayoutManager(new LinearLayoutManager(getContext()));
        mResList.setAdapter(adapter);

        // The adapter must be set before loading, because showSongLists writes into it.
        presenter.loadSongLists();

        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            onItemClick(quickAdapter, v, position);
        });
    }

    @Override
    public void showSongLists(List<SongListEntity> lists) {
        adapter.setNewData(lists);
    }

    @Override public Animator createShowAnimator() {
        // Slides up from one content-height below its resting place. The height is read when the
        // animator is created, so an unmeasured view gives 0 and no visible slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,
                getContentView().getHeight(),0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void success() {
        // The songs are in the list: the screens showing song lists reload and the popup closes.
        EventBusManager.getInstance().post(new SonglistRefreshEvent(true));
        dismiss();
    }

    @Override public Animator createHideAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,
                0,getContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }


    /**
     * Delivered on the main thread, so the reload and the later adapter update run where views may
     * be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(SonglistRefreshEvent v) {
        presenter.loadSongLists();
    }

    public AddToSonglistPopup(Context context) {
        super(context);
    }
}
