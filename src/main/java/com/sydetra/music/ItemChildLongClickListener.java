package com.sydetra.music;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildLongClickListener {
  /**
   * Receives the adapter, the child view pressed, and its position.
   */
  boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position);
}
