/*
 * Binds UrlWebActivity's WebView field to its view in the layout, and nulls the field again on
 * unbind.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class UrlWebActivity_ViewBinding implements Unbinder {
  public UrlWebActivity target;

  @UiThread
  public UrlWebActivity_ViewBinding(UrlWebActivity target, View source) {
    this.target = target;

    // The constructor throws if the layout has no WebView under this id. The field is then never
    // left unset.
    target.webview = Utils.findRequiredViewAsType(source, R.id.aci, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlWebActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
