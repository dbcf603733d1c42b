/*
 * Guava Supplier holding one ExoPlayer LoadControl fixed at construction. Because the raw Supplier
 * type is used, get returns Object and callers must cast the result.
 */
package com.sydetra.music;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
  @Override
  public final Object get() {
    // Returns the same LoadControl instance on every call.
    return loadControl;
  }

  public final LoadControl loadControl;

  public LoadControlSupplier(LoadControl loadControl) {
    this.loadControl = loadControl;
  }
}
