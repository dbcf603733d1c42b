/*
 * Stores a StickerPicFragment's sticker list view, found by id in the given root view, on the
 * fragment, and unbind clears it. The optional lookup leaves the field null if the id is absent,
 * and a second unbind throws.
 */
package com.sydetra.ll.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class StickerPicFragment_ViewBinding implements Unbinder {
  public StickerPicFragment target;

  @UiThread
  public StickerPicFragment_ViewBinding(StickerPicFragment target, View source) {
    this.target = target;

    target.mRecView = Utils.findOptionalViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
  }
}
