/*
 * Runnable that reports an empty result: each run gives the callback LoadState.EMPTY and a new
 * empty list.
 */
package com.sydetra.music;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
  @Override
  public final void run() {
    target.onItemsLoaded(LoadState.EMPTY, new ArrayList<>());
  }

  public final ItemsLoadedCallback target;

  public ListUpdateTask(ItemsLoadedCallback target) {
    this.target = target;
  }
}
