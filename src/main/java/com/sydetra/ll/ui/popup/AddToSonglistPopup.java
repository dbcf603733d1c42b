package com.sydetra.ll.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import com.sydetra.music.Subscribe;
import com.sydetra.music.BaseViewHolder2;
import com.sydetra.music.SonglistRefreshEvent;
import com.sydetra.music.SonglistAdapter;
import com.sydetra.ll.state.BasePopup;
import com.sydetra.music.SonglistView2;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AddToSonglistPopup extends BasePopup<SongListPresenter> implements SonglistView2{

    @BindView(R.id.zg)
    public RecyclerView mResList;
    @BindView(R.id.gi)
    public ConstraintLayout mColl;

    public SonglistAdapter adapter;

    public MusicEntity music;
    public List<MusicEntity> musicList;

    // Adds the pending music (a batch if set, otherwise the single entry) to the tapped song list.
    private void onItemClick(BaseViewHolder2 baseViewHolder, View view, int position) {
        // A batch in musicList takes precedence over the single music entry; if neither is set,
        // the tap does nothing.
        if (musicList != null) {
            presenter.addMusicsToSongList(adapter.getItem(position), musicList);
        } else if (music != null) {
            presenter.addMusicToSongList(adapter.getItem(position), music);
        }

    }

    @OnClick({R.id.gi, R.id.ol})
    public void clickView(View view) {
        if (view.getId() == R.id.gi) {
            List<MusicEntity> musicList = this.musicList;
        }
    }

    @Override
    public void initListeners() {
        mvpBinder.attach(this);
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
        // Starts with no data; the rows arrive later through showSonglists after loadSongLists.
        adapter = new SonglistAdapter(R.layout.de, null);
        mResList.setLayoutManager(new LinearLayoutManager(getContext()));
        mResList.setAdapter(adapter);

        // The adapter must be set before loading, because showSonglists writes into it.
        presenter.loadSongLists();

        adapter.setOnItemClickListener((holder, v, position) -> {
            onItemClick(holder, v, position);
        });
    }

    @Override
    public void showSonglists(List<SongListEntity> lists) {
        adapter.setData(lists);
    }

    @Override public Animator createEnterAnimator() {
        // Slides up from one content-height below its resting place. The height is read when the
        // animator is created, so an unmeasured view gives 0 and no visible slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,
                getContentView().getHeight(),0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void success() {

    }

    @Override public Animator createExitAnimator() {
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

    protected AddToSonglistPopup() {
        super(null);
    }
}
