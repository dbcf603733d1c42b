/*
 * Fills the activity's name field and remaining-count label from the source view by id, and nulls
 * them on unbind.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class CreateSonglistActivity_ViewBinding implements Unbinder {
  public CreateSonglistActivity target;

  @UiThread
  public CreateSonglistActivity_ViewBinding(CreateSonglistActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type.
    target.mEtView = Utils.findRequiredViewAsType(source, R.id.j0, "field 'mEtView'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.aaw, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSonglistActivity target = this.target;
    // Calling unbind twice throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtView = null;
    target.mTvNum = null;
  }
}
