/*
 * Wires an EditPopup to the views of its inflated layout, and later removes that wiring. The
 * constructor looks up each required view by id in the source view and stores twelve of them in
 * the popup's fields. It attaches a debouncing click listener to ten of them, and each listener
 * forwards the clicked view to the popup's single clickView method. The binding keeps its own
 * reference to every clickable view so that unbind can detach the listeners and null everything.
 * The constructor runs on the UI thread, and unbind may succeed only once after it.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydetra.ll.ui.uiview.VolumeSeekBar;

public class EditPopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  public EditPopup target;

  /**
   * Each ...View field holds a clickable view apart from the popup's fields, because share and
   * close have no popup field and unbind must still reach every listener after it clears the
   * popup's fields.
   */
  public View doanloadView;

  public View nextPlayView;

  public View stickerView;

  public View deleteView;

  public View singerView;

  public View lrcView;

  public View collGroupView;

  public View addGroupView;

  public View shareView;

  public View closeView;

  /**
   * A view missing from source makes findRequiredView throw IllegalStateException, and its message
   * includes the quoted description. castView throws in the same way if the view is not the named
   * class, so a layout that drops or retypes one of these ids fails here, at construction.
   */
  @UiThread
  public EditPopup_ViewBinding(final EditPopup target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each value must be copied into its ...View field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.pz, "field 'mDoanload' and method 'clickView'");
    target.mDoanload = Utils.castView(view, R.id.pz, "field 'mDoanload'", LinearLayout.class);
    doanloadView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The listener captures the constructor parameter, not the field, so nulling this.target
        // in unbind does not free the popup; only removing the listener does.
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.q7, "field 'mNextPlay' and method 'clickView'");
    target.mNextPlay = Utils.castView(view, R.id.q7, "field 'mNextPlay'", LinearLayout.class);
    nextPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.qe, "field 'mSticker' and method 'clickView'");
    target.mSticker = Utils.castView(view, R.id.qe, "field 'mSticker'", LinearLayout.class);
    stickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    // These two views and the two at R.id.nw and R.id.aa_ are bound as fields only and get no
    // listener, so unbind has nothing to detach for them.
    target.mSingerName = Utils.findRequiredViewAsType(source, R.id.ab6, "field 'mSingerName'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.acb, "field 'mSeekbar'", VolumeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.py, "field 'mDelete' and method 'clickView'");
    target.mDelete = Utils.castView(view, R.id.py, "field 'mDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.nw, "field 'mCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qd, "field 'mSinger' and method 'clickView'");
    target.mSinger = Utils.castView(view, R.id.qd, "field 'mSinger'", LinearLayout.class);
    singerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.q4, "field 'mLrcView' and method 'clickView'");
    target.mLrcView = Utils.castView(view, R.id.q4, "field 'mLrcView'", LinearLayout.class);
    lrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pt, "field 'mCollGroup' and method 'clickView'");
    target.mCollGroup = Utils.castView(view, R.id.pt, "field 'mCollGroup'", LinearLayout.class);
    collGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pv, "field 'mAddGroup' and method 'clickView'");
    target.mAddGroup = Utils.castView(view, R.id.pv, "field 'mAddGroup'", LinearLayout.class);
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    target.mTvColl = Utils.findRequiredViewAsType(source, R.id.aa_, "field 'mTvColl'", TextView.class);
    // Share and close are bound for clicks only; the popup has no field for them, so only this
    // class holds them.
    view = Utils.findRequiredView(source, R.id.qc, "method 'clickView'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_, "method 'clickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local before nulling it lets the rest of the method clear the popup's
    // fields while the binding already reads as released.
    EditPopup target = this.target;
    // A second call stops here instead of reaching the ...View fields, which the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoanload = null;
    target.mNextPlay = null;
    target.mSticker = null;
    target.mSingerName = null;
    target.mSeekbar = null;
    target.mDelete = null;
    target.mCollection = null;
    target.mSinger = null;
    target.mLrcView = null;
    target.mCollGroup = null;
    target.mAddGroup = null;
    target.mTvColl = null;

    // Detaching each listener breaks the path from the views back to the popup that the anonymous
    // listeners hold.
    doanloadView.setOnClickListener(null);
    doanloadView = null;
    nextPlayView.setOnClickListener(null);
    nextPlayView = null;
    stickerView.setOnClickListener(null);
    stickerView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    singerView.setOnClickListener(null);
    singerView = null;
    lrcView.setOnClickListener(null);
    lrcView = null;
    collGroupView.setOnClickListener(null);
    collGroupView = null;
    addGroupView.setOnClickListener(null);
    addGroupView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
