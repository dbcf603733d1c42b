/*
 * Copies the views of an inflated FaxianListFragment layout into the fragment's fields and wires
 * its click handling. The constructor looks up each required view by id and stores it on the
 * target. For the six group containers and the search view, it also attaches a debouncing listener
 * that forwards the click to the target's clickView. Those seven clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once after construction: it nulls the target's view fields and the listeners, and a second call
 * throws because target is already null.
 */
package com.sydetra.ll.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydetra.ll.mad.NativeView;
import com.youth.banner.Banner;

public class FaxianListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here marks the bindings as
   * already released.
   */
  public FaxianListFragment target;

  /**
   * This and the other View fields below exist only so unbind can reach each clickable view again
   * and remove its listener.
   */
  public View singerGroupView;

  public View freeGroupView;

  public View hotGroupView;

  public View dayRecommendGroupView;

  public View recommendGroupView;

  public View boardGroupView;

  public View searchButton;

  /**
   * Each findRequired call fails with the quoted description if the id is missing from source or
   * the view has the wrong type, so a layout change surfaces here rather than as a later null
   * field.
   */
  @UiThread
  public FaxianListFragment_ViewBinding(final FaxianListFragment target, View source) {
    this.target = target;

    View view;
    target.mBgabanner = Utils.findRequiredViewAsType(source, R.id.kp, "field 'mBgabanner'", Banner.class);
    target.mBoardName = Utils.findRequiredViewAsType(source, R.id.aa7, "field 'mBoardName'", TextView.class);
    target.mFreeName = Utils.findRequiredViewAsType(source, R.id.aag, "field 'mFreeName'", TextView.class);
    target.mDayReCommendName = Utils.findRequiredViewAsType(source, R.id.aab, "field 'mDayReCommendName'", TextView.class);
    target.mHotName = Utils.findRequiredViewAsType(source, R.id.aak, "field 'mHotName'", TextView.class);
    target.mSningerName = Utils.findRequiredViewAsType(source, R.id.ab6, "field 'mSningerName'", TextView.class);
    target.mReCommendSonglietName = Utils.findRequiredViewAsType(source, R.id.ab4, "field 'mReCommendSonglietName'", TextView.class);
    target.mRecBoard = Utils.findRequiredViewAsType(source, R.id.kt, "field 'mRecBoard'", RecyclerView.class);
    target.mConView = Utils.findRequiredViewAsType(source, R.id.gm, "field 'mConView'", LinearLayout.class);
    // The view is looked up once and then used twice: cast into the typed field and given a
    // listener. The description names both uses so that a failure reports both.
    view = Utils.findRequiredView(source, R.id.lr, "field 'mSingerGroup' and method 'clickView'");
    target.mSingerGroup = Utils.castView(view, R.id.lr, "field 'mSingerGroup'", ConstraintLayout.class);
    singerGroupView = view;
    // The debouncing listener drops rapid repeat clicks, and the anonymous class captures target,
    // which ties the fragment's lifetime to this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mRecSonglist = Utils.findRequiredViewAsType(source, R.id.zf, "field 'mRecSonglist'", RecyclerView.class);
    target.mRvHotMusic = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mRvHotMusic'", RecyclerView.class);
    target.mRvFreeMusic = Utils.findRequiredViewAsType(source, R.id.kr, "field 'mRvFreeMusic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lg, "field 'mFreeGroup' and method 'clickView'");
    target.mFreeGroup = Utils.castView(view, R.id.lg, "field 'mFreeGroup'", ConstraintLayout.class);
    freeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li, "field 'mHotGroup' and method 'clickView'");
    target.mHotGroup = Utils.castView(view, R.id.li, "field 'mHotGroup'", ConstraintLayout.class);
    hotGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.le, "field 'mDayRecommendGroup' and method 'clickView'");
    target.mDayRecommendGroup = Utils.castView(view, R.id.le, "field 'mDayRecommendGroup'", ConstraintLayout.class);
    dayRecommendGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lo, "field 'mRecommendGroup' and method 'clickView'");
    target.mRecommendGroup = Utils.castView(view, R.id.lo, "field 'mRecommendGroup'", ConstraintLayout.class);
    recommendGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lc, "field 'mBoardGroup' and method 'clickView'");
    target.mBoardGroup = Utils.castView(view, R.id.lc, "field 'mBoardGroup'", ConstraintLayout.class);
    boardGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mRvSinger = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mRvSinger'", RecyclerView.class);
    target.mRvDayRecommend = Utils.findRequiredViewAsType(source, R.id.kq, "field 'mRvDayRecommend'", RecyclerView.class);
    target.mNativeView = Utils.findRequiredViewAsType(source, R.id.x4, "field 'mNativeView'", NativeView.class);
    // The search view gets no field on the target, so this binding holds the only reference the
    // unbind step can use.
    view = Utils.findRequiredView(source, R.id.gg, "method 'clickView'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaxianListFragment target = this.target;
    // A second unbind fails fast here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgabanner = null;
    target.mBoardName = null;
    target.mFreeName = null;
    target.mDayReCommendName = null;
    target.mHotName = null;
    target.mSningerName = null;
    target.mReCommendSonglietName = null;
    target.mRecBoard = null;
    target.mConView = null;
    target.mSingerGroup = null;
    target.mRecSonglist = null;
    target.mRvHotMusic = null;
    target.mRvFreeMusic = null;
    target.mFreeGroup = null;
    target.mHotGroup = null;
    target.mDayRecommendGroup = null;
    target.mRecommendGroup = null;
    target.mBoardGroup = null;
    target.mRvSinger = null;
    target.mRvDayRecommend = null;
    target.mNativeView = null;

    // Removing each listener drops the captured target reference held by the view, and nulling the
    // field then releases the view itself.
    singerGroupView.setOnClickListener(null);
    singerGroupView = null;
    freeGroupView.setOnClickListener(null);
    freeGroupView = null;
    hotGroupView.setOnClickListener(null);
    hotGroupView = null;
    dayRecommendGroupView.setOnClickListener(null);
    dayRecommendGroupView = null;
    recommendGroupView.setOnClickListener(null);
    recommendGroupView = null;
    boardGroupView.setOnClickListener(null);
    boardGroupView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
