package com.sydetra.music;

import android.view.View;

import androidx.annotation.NonNull;

public interface ItemChildLongClickListener {
  /**
   * Receives the holder, the child view pressed, and its position.
   */
  boolean onItemChildLongClick(@NonNull BaseViewHolder2<?, ?> viewHolder, @NonNull View v, int position);
}
