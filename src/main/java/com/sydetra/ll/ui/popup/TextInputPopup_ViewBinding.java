/*
 * Looks up the EditText j0 on the inflated view and stores it as the TextInputPopup's mTime.
 * unbind nulls that field and the target reference, and a repeated unbind throws.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class TextInputPopup_ViewBinding implements Unbinder {
  public TextInputPopup target;

  @UiThread
  public TextInputPopup_ViewBinding(TextInputPopup target, View source) {
    this.target = target;

    // Throws if j0 is absent or is not an EditText.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.j0, "field 'mTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInputPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
  }
}
