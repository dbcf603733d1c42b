/*
 * Static default values helper that returns the Collection given by a() on its argument.
 */
package com.sydetra.music;

import com.applovin.exoplayer2.common.a.h;

import java.util.Collection;

public final class CollectionDefaults {
  public static Collection $default$values(h _this) {
    return _this.a();
  }
}
