/*
 * Connects StickerActivity's layout views to its fields and sends clicks on eleven views to its
 * single onClick(View) method. The constructor looks each id up under source, puts the found views
 * on the target, and keeps its own reference to every clickable view. unbind later clears both
 * sets. The constructor runs once the layout exists, and unbind may run only once, because a
 * second call throws.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydetra.ll.ui.uiview.StickerSeekBar;

public class StickerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public StickerActivity target;

  /**
   * The click fields are kept only so unbind can detach their listeners. Several of them
   * (saveClick, ofClick, o7Click, oeClick, closeSaveSuccessClick, backClick, shareClick) have no
   * matching activity field.
   */
  public View viewGaiClick;
  public View selectLrcClick;
  public View selectPicClick;
  public View selectTextTypeClick;
  public View saveClick;
  public View ofClick;
  public View o7Click;
  public View oeClick;
  public View closeSaveSuccessClick;
  public View backClick;
  public View shareClick;

  /**
   * Call on the UI thread after the content view is set. Any id missing under source makes
   * ButterKnife throw, and the quoted description names the field in that error.
   */
  @UiThread
  public StickerActivity_ViewBinding(final StickerActivity target, View source) {
    this.target = target;

    View view;
    // viewGai is stored as a plain View, so no cast check is done. The same view is also its own
    // click target.
    view = Utils.findRequiredView(source, R.id.aby, "field 'viewGai' and method 'onClick'");
    target.viewGai = view;
    viewGaiClick = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run its
    // pending work. A quick double tap therefore reaches onClick once. The handler tells views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also casts the view. If the layout holds another widget type under
    // this id, it fails with the field name in the message.
    target.mAddLrcView = Utils.findRequiredViewAsType(source, R.id.pu, "field 'mAddLrcView'", LinearLayout.class);
    target.mSelectPicView = Utils.findRequiredViewAsType(source, R.id.qa, "field 'mSelectPicView'", LinearLayout.class);
    target.mSelectTView = Utils.findRequiredViewAsType(source, R.id.qb, "field 'mSelectTView'", LinearLayout.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.a1m, "field 'mTabView'", SlidingTabLayout.class);
    target.mPagerPic = Utils.findRequiredViewAsType(source, R.id.a1l, "field 'mPagerPic'", ViewPager.class);
    target.mRvLrc = Utils.findRequiredViewAsType(source, R.id.ze, "field 'mRvLrc'", RecyclerView.class);
    target.mRvText = Utils.findRequiredViewAsType(source, R.id.zj, "field 'mRvText'", RecyclerView.class);
    target.mSaveSuccess = Utils.findRequiredViewAsType(source, R.id.q_, "field 'mSaveSuccess'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.p4, "field 'mSelectLrc' and method 'onClick'");
    // This view is looked up once and then cast separately. That lets the same instance serve as
    // both the ImageView field and the click source.
    target.mSelectLrc = Utils.castView(view, R.id.p4, "field 'mSelectLrc'", ImageView.class);
    selectLrcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5, "field 'mSelectPic' and method 'onClick'");
    target.mSelectPic = Utils.castView(view, R.id.p5, "field 'mSelectPic'", ImageView.class);
    selectPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6, "field 'mSelectTextType' and method 'onClick'");
    target.mSelectTextType = Utils.castView(view, R.id.p6, "field 'mSelectTextType'", ImageView.class);
    selectTextTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.zn, "field 'mSeekbar'", StickerSeekBar.class);
    // mMengceng needs no cast because the field takes any View type.
    target.mMengceng = Utils.findRequiredView(source, R.id.ac0, "field 'mMengceng'");
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.or, "field 'mImgView'", ImageView.class);
    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.lm, "field 'mSaveView'", FrameLayout.class);
    // This view is bound only for its click and never assigned to the activity. If the listener is
    // dropped here, the save button stops reaching onClick.
    view = Utils.findRequiredView(source, R.id.ab5, "method 'onClick'");
    saveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.of, "method 'onClick'");
    ofClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o7, "method 'onClick'");
    o7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oe, "method 'onClick'");
    oeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc, "method 'onClick'");
    closeSaveSuccessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nt, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaz, "method 'onClick'");
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    StickerActivity target = this.target;
    // Throwing here keeps a second unbind from detaching listeners through fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means a finished activity no longer holds the view tree.
    target.viewGai = null;
    target.mAddLrcView = null;
    target.mSelectPicView = null;
    target.mSelectTView = null;
    target.mTabView = null;
    target.mPagerPic = null;
    target.mRvLrc = null;
    target.mRvText = null;
    target.mSaveSuccess = null;
    target.mSelectLrc = null;
    target.mSelectPic = null;
    target.mSelectTextType = null;
    target.mSeekbar = null;
    target.mMengceng = null;
    target.mImgView = null;
    target.mSaveView = null;

    // Listeners are removed before the references are dropped. If the order were reversed, the
    // views would keep calling into the old activity.
    viewGaiClick.setOnClickListener(null);
    viewGaiClick = null;
    selectLrcClick.setOnClickListener(null);
    selectLrcClick = null;
    selectPicClick.setOnClickListener(null);
    selectPicClick = null;
    selectTextTypeClick.setOnClickListener(null);
    selectTextTypeClick = null;
    saveClick.setOnClickListener(null);
    saveClick = null;
    ofClick.setOnClickListener(null);
    ofClick = null;
    o7Click.setOnClickListener(null);
    o7Click = null;
    oeClick.setOnClickListener(null);
    oeClick = null;
    closeSaveSuccessClick.setOnClickListener(null);
    closeSaveSuccessClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
  }
}
