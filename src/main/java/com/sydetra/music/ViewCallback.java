/*
 * Single-method callback receiving the view that was clicked.
 */
package com.sydetra.music;

import android.view.View;

public interface ViewCallback {
  void onClick(View v);
}
