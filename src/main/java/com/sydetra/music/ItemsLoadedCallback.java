/*
 * Callback receiving a data source together with the item list it loaded.
 */
package com.sydetra.music;

import androidx.annotation.NonNull;

import java.util.List;

public interface ItemsLoadedCallback {
  void onItemsLoaded(@NonNull DataSource2 source, @NonNull List<ItemData> items);
}
