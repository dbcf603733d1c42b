/*
 * Connects an OffActivity to its layout and undoes that link later. The constructor finds nine
 * views by id and stores them in the activity's fields. It also attaches click listeners to eight
 * row containers, all of which call clickView. unbind then clears those fields and detaches the
 * listeners, so the activity keeps no views after it.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OffActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards, which is how unbind
   * detects a second call.
   */
  public OffActivity target;

  /**
   * The eight clickable rows are kept only so unbind can remove their listeners; they are separate
   * from the icon views set on the target.
   */
  public View viewOff;

  public View view5Min;

  public View view10Min;

  public View view15Min;

  public View view30Min;

  public View view45Min;

  public View view60Min;

  public View viewCustom;

  @UiThread
  public OffActivity_ViewBinding(final OffActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable row before it is copied into its field.
    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.nc, "field 'mIv5'", ImageView.class);
    target.mIv10 = Utils.findRequiredViewAsType(source, R.id.n8, "field 'mIv10'", ImageView.class);
    target.mIv15 = Utils.findRequiredViewAsType(source, R.id.n9, "field 'mIv15'", ImageView.class);
    target.mIv30 = Utils.findRequiredViewAsType(source, R.id.na, "field 'mIv30'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mTime'", TextView.class);
    target.mIvOff = Utils.findRequiredViewAsType(source, R.id.oo, "field 'mIvOff'", ImageView.class);
    target.mIv45 = Utils.findRequiredViewAsType(source, R.id.nb, "field 'mIv45'", ImageView.class);
    target.mIv60 = Utils.findRequiredViewAsType(source, R.id.nd, "field 'mIv60'", ImageView.class);
    target.mIvCustom = Utils.findRequiredViewAsType(source, R.id.ny, "field 'mIvCustom'", ImageView.class);
    // The container with id ll is the off row; each row's listener passes the tapped view to
    // clickView, which switches on its id.
    view = Utils.findRequiredView(source, R.id.ll, "method 'clickView'");
    viewOff = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so quick double taps do not send the timer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l8, "method 'clickView'");
    view5Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l4, "method 'clickView'");
    view10Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l5, "method 'clickView'");
    view15Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l6, "method 'clickView'");
    view30Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l7, "method 'clickView'");
    view45Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l9, "method 'clickView'");
    view60Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ld, "method 'clickView'");
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before any field is touched, so a second call throws instead of
    // nulling fields again.
    OffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv5 = null;
    target.mIv10 = null;
    target.mIv15 = null;
    target.mIv30 = null;
    target.mTime = null;
    target.mIvOff = null;
    target.mIv45 = null;
    target.mIv60 = null;
    target.mIvCustom = null;

    // Removing each listener drops its reference to the activity, and nulling the field drops this
    // object's reference to the view.
    viewOff.setOnClickListener(null);
    viewOff = null;
    view5Min.setOnClickListener(null);
    view5Min = null;
    view10Min.setOnClickListener(null);
    view10Min = null;
    view15Min.setOnClickListener(null);
    view15Min = null;
    view30Min.setOnClickListener(null);
    view30Min = null;
    view45Min.setOnClickListener(null);
    view45Min = null;
    view60Min.setOnClickListener(null);
    view60Min = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
  }
}
