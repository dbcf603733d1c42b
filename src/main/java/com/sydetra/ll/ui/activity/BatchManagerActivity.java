/*
 * Lets the user tick entries from the music service's playlist and then either sends them to
 * LLocalSonglistManagerActivity or removes them from that playlist, depending on the INTENT_KEY
 * extra (0 sends, anything else removes). syncPlaybackState builds the list from a copy of the
 * playlist with every check cleared and only then attaches the child-click listener, which keeps a
 * running count in the title. The confirm handler, wired through the generated binding, acts on
 * whichever entries have their checked flag set.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.BatchManagerBinding;
import com.sydetra.music.BatchManagerPresenter;
import com.sydetra.music.BatchView;
import com.sydetra.music.MusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class BatchManagerActivity extends BasePlayerActivity<BatchManagerPresenter>
    implements BatchView {
  @BindView(R.id.aay)
  public TextView mTvOk;
  @BindView(R.id.op)
  public ImageView mIvOk;
  @BindView(R.id.zd)
  public RecyclerView mRecView;
  public MusicAdapter adapter;
  /**
   * 0 is add mode, read in initViews; any other value is delete mode.
   */
  public int mode;
  /**
   * Adjusted only by checkbox clicks, never recounted from the data.
   */
  public int checkedCount;

  private void onItemChildClick(BaseQuickAdapter<?, ?> v, View view, int position) {
    if (view.getId() == R.id.fi) {
      // The flag is read as it stands after the click: set adds one, cleared subtracts one.
      if (adapter.getItem(position).isChecked()) {
        checkedCount++;
      } else {
        checkedCount--;
      }
      topBar.setMidTitleText(getString(R.string.checked_count, checkedCount));
    }
  }

  @OnClick(R.id.q8)
  public void clickView() {
    if (mode == 0) {
      ArrayList<MusicEntity> checkedSongs = new ArrayList<>();
      for (MusicEntity music : adapter.getData()) {
        if (music.isChecked()) {
          checkedSongs.add(music);
        }
      }
      // With nothing ticked the screen stays open and shows a hint.
      if (checkedSongs.size() > 0) {
        safedkStartActivity(this,
            new Intent(this, LLocalSonglistManagerActivity.class)
                .putExtra("INTENT_KEY", 2)
                .putParcelableArrayListExtra("INTENT_KEY2", checkedSongs));
        // Finishing means back from the next screen skips this one.
        finish();
      } else {
        showMessage(getString(R.string.batch_add));
      }
    } else {
      boolean anyChecked = false;
      for (MusicEntity music : adapter.getData()) {
        if (music.isChecked()) {
          // anyChecked is set before the delete, so an entry whose RemoteException is only logged still
          // counts. The loop goes on to the next entry.
          anyChecked = true;
          try {
            musicService.removeFromPlaylist(music);
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        }
      }
      if (!anyChecked) {
        showMessage(getString(R.string.batch_delete));
      } else {
        onBackPressed();
      }
    }
  }

  @Override
  public void syncPlaybackState() {
    super.syncPlaybackState();
    // The adapter is built here rather than in initViews because its data comes from the connected
    // service.
    mRecView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    try {
      // Wrapped in a new ArrayList so the adapter holds its own list object.
      List<MusicEntity> musicList = new ArrayList<>(musicService.getPlaylist());
      for (MusicEntity bean : musicList) {
        // Every entry starts unchecked, matching checkedCount's starting value of zero.
        bean.setChecked(false);
      }
      adapter = new MusicAdapter(R.layout.cx, musicList, 6, false);
      mRecView.setAdapter(adapter);
    } catch (RemoteException e) {
      e.printStackTrace();
      // Returning here skips setListeners, which needs the adapter built above.
      return;
    }
    setListeners();
  }

  @Override
  public void initPresenter() {
    // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
    appComponent.inject(this);
  }

  @Override
  public void initAds() {
  }

  @Override
  public void initViews() {
    mode = getIntent().getIntExtra("INTENT_KEY", 0);
    if (mode == 0) {
      mTvOk.setText(R.string.add_to);
    }
    // Shows the count, still zero, before any list exists.
    topBar.setMidTitleText(getString(R.string.checked_count, checkedCount));
  }

  @Override
  public View createContentView() {
    return BatchManagerBinding.inflate(getLayoutInflater()).getRoot();
  }

  public final void setListeners() {
    adapter.setOnItemChildClickListener((v, view, position) -> onItemChildClick(v, view, position));
  }

  /**
   * Same as in ASonglistActivity: logs, returns on a null intent, reports it to
   * BrandSafetyUtils.detectAdClick, then starts the activity.
   */
  public static void safedkStartActivity(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "butterknife");
    activity.startActivity(intent);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Touches are reported to DetectTouchUtils first; the normal dispatch result is returned
    // unchanged.
    DetectTouchUtils.activityOnTouch("butterknife",ev);
    return super.dispatchTouchEvent(ev);
  }
}
