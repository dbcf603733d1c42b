/*
 * Binds the play screen's views into an APlayActivity's fields and sends clicks on eleven views to
 * its clickView(View), then undoes both in unbind. The constructor looks each view up by id in the
 * source view, casts it where the activity has a typed field, and keeps every clickable view in a
 * field of this object so unbind can detach its listener. Required lookups throw through Butter
 * Knife's Utils when a view is missing or has the wrong type; only the title text and the share
 * view are optional. unbind may run once, after the constructor.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.BaseSeekBar2;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydetra.ll.utils.geci.LrcView;

public class APlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public APlayActivity target;

  /**
   * This and the View fields below hold each clickable view so unbind can remove its listener;
   * five of them are also stored in typed activity fields, the rest only here.
   */
  public View playView;

  public View iconGroupView;

  public View playModeView;

  public View collectionView;

  public View downloadView;

  public View nextView;

  public View previousView;

  public View musicListView;

  public View addToSonglistView;

  public View editView;

  public View shareView;

  @UiThread
  public APlayActivity_ViewBinding(APlayActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the error message Utils builds when the id is absent or
    // the view is of another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.od, "field 'mIvIcon'", ImageView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.x0, "field 'mSeekbar'", BaseSeekBar2.class);
    View view;
    // Looked up untyped and then cast, because the same view is needed both for the typed field
    // and for the listener below.
    view = Utils.findRequiredView(source, R.id.pa, "field 'mIvPlay' and method 'clickView'");
    target.mIvPlay = Utils.castView(view, R.id.pa, "field 'mIvPlay'", ImageView.class);
    playView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners here call the same clickView with the clicked view, so that view is what
        // tells the buttons apart.
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lj, "field 'mIconGroup' and method 'clickView'");
    target.mIconGroup = Utils.castView(view, R.id.lj, "field 'mIconGroup'", ConstraintLayout.class);
    iconGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.qp, "field 'mLrcView'", LrcView.class);
    view = Utils.findRequiredView(source, R.id.ou, "field 'mIvPlayMode' and method 'clickView'");
    target.mIvPlayMode = Utils.castView(view, R.id.ou, "field 'mIvPlayMode'", ImageView.class);
    playModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nw, "field 'mIvCollection' and method 'clickView'");
    target.mIvCollection = Utils.castView(view, R.id.nw, "field 'mIvCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o3, "field 'mIvDownload' and method 'clickView'");
    target.mIvDownload = Utils.castView(view, R.id.o3, "field 'mIvDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mBtAView = Utils.findRequiredViewAsType(source, R.id.g9, "field 'mBtAView'", ConstraintLayout.class);
    target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.nh, "field 'mIvBackg'", ImageView.class);
    target.mSingerView = Utils.findRequiredViewAsType(source, R.id.ab7, "field 'mSingerView'", TextView.class);
    // Theme 2 has no title line (aas) and only theme 1 has the share button (p7), so both are
    // optional: the field stays null and the button gets no listener when the layout lacks it.
    target.mMusicNameView = Utils.findOptionalViewAsType(source, R.id.aas, "field 'mMusicNameView'", TextView.class);
    // The next five views only trigger clickView; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.no, "method 'clickView'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.om, "method 'clickView'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'clickView'");
    musicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nf, "method 'clickView'");
    addToSonglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o5, "method 'clickView'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // Plain findViewById is used here because it returns null rather than throwing, which is what
    // lets this view be absent.
    view = source.findViewById(R.id.p7);
    if (view != null) {
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickView(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // nulled.
    APlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mSeekbar = null;
    target.mIvPlay = null;
    target.mIconGroup = null;
    target.mLrcView = null;
    target.mIvPlayMode = null;
    target.mIvCollection = null;
    target.mIvDownload = null;
    target.mBtAView = null;
    target.mIvBackg = null;
    target.mSingerView = null;
    target.mMusicNameView = null;

    // Each anonymous listener captured the activity passed to the constructor, so removing it from
    // the view drops that reference along with this object's own.
    playView.setOnClickListener(null);
    playView = null;
    iconGroupView.setOnClickListener(null);
    iconGroupView = null;
    playModeView.setOnClickListener(null);
    playModeView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    musicListView.setOnClickListener(null);
    musicListView = null;
    addToSonglistView.setOnClickListener(null);
    addToSonglistView = null;
    editView.setOnClickListener(null);
    editView = null;
    // Null-checked because the share view may never have been found.
    if (shareView != null) {
      shareView.setOnClickListener(null);
      shareView = null;
    }
  }
}
