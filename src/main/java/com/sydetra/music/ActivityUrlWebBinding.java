/*
 * Binds the web page screen's layout. bind checks that its BaseTopBar and WebView are present, top
 * bar first, and the root LinearLayout is what getRoot returns to the activity.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.sydetra.ll.ui.uiview.BaseTopBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * View binding for R.layout.activity_url_web (UrlWebActivity): the page's web view.
 */
public final class ActivityUrlWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityUrlWebBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull WebView aci) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityUrlWebBinding bind(@NonNull View rootView) {
    // Left unset on the success path, which returns from inside the block. Every break sets it
    // first.
    int missingId;
    missingId: {
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      WebView aci = rootView.findViewById(R.id.aci);
      if (aci == null) {
        missingId = R.id.aci;
        break missingId;
      }
      // Reached only when both lookups found their views. The cast fails unless the bound root is
      // a LinearLayout.
      return new ActivityUrlWebBinding((LinearLayout) rootView, a2z, aci);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActivityUrlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand below, so that
    // bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_url_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
