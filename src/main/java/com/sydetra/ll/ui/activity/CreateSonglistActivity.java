/*
 * Lets the user type a song-list name and saves it either as a new list or as a new name for an
 * existing one. initData reads an optional entity from the intent, and its presence switches the
 * screen to rename mode with the name prefilled. The top bar's right action hands the text to the
 * presenter, which reports back through onSongListCreated or onSongListRenamed. Both of these post
 * a refresh event and close the screen. A counter beside the field shows how many of 20 characters
 * remain.
 */
package com.sydetra.ll.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.music.ActivityCreateSonglistBinding;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.SonglistEditPresenter;
import com.sydetra.music.SonglistRefreshEvent;
import com.sydetra.music.SonglistEditView;

public class CreateSonglistActivity extends BasePlayerActivity<SonglistEditPresenter> implements SonglistEditView {
    @BindView(R.id.j0)
    public EditText mEtView;
    @BindView(R.id.aaw)
    public TextView mTvNum;
    /**
     * Null in create mode; otherwise the list being renamed, read once in initData.
     */
    public SongListEntity songListEntity;

    /**
     * A blank name goes to the presenter too, which refuses it with its prompt. Whether this
     * creates or renames depends only on the entity read in initData.
     */
    private void saveSongList() {
        if (songListEntity == null) {
            presenter.createSongList(mEtView.getText().toString());
        } else {
            presenter.renameSongList(songListEntity, mEtView.getText().toString());
        }
    }

    @Override
    public void initViews() {

        topBar.setBarRightClickListener(() -> {
            saveSongList();
        });

        mEtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 20 minus the current length, e.g. 3 typed characters give 17.
                mTvNum.setText(String.valueOf(20 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initAds() {
    }

    @Override
    public void initData() {
        super.initData();
        // Parcelable extra under INTENT_KEY; without it the screen keeps its create-mode title and
        // an empty field.
        songListEntity = getIntent().getParcelableExtra("INTENT_KEY");
        if (songListEntity != null) {
            mEtView.setText(songListEntity.getName());
            topBar.setMidTitleText(getString(R.string.edit_name));
        }
    }

    @Override
    public View createContentView() {
        return ActivityCreateSonglistBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    /**
     * Creating and renaming both tell the screens showing song lists to reload, then leave the
     * screen. The returned entity is not used.
     */
    @Override
    public void onSongListCreated(SongListEntity songListEntity) {
        EventBusManager.getInstance().post(new SonglistRefreshEvent(true));
        onBackPressed();
    }

    @Override
    public void onSongListRenamed(SongListEntity songListEntity) {
        // Reacts the same way as creation, so the screens showing song lists reload with the new
        // name.
        EventBusManager.getInstance().post(new SonglistRefreshEvent(true));
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch goes to the detection utility before normal dispatch.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
