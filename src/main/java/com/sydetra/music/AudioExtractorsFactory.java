/*
 * Creates extractors for the player library under com.applovin.exoplayer2: createExtractors
 * returns a new one-element array each time, and the Uri overload hands off to a shared default
 * bridge.
 */
package com.sydetra.music;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class AudioExtractorsFactory implements com.applovin.exoplayer2.e.l {

  public static final AudioExtractorsFactory INSTANCE = new AudioExtractorsFactory();

  @Override
  public h_2[] a(Uri uri, Map map) {
    return ApplovinExtractorsFactoryDefaults.$default$a(this, uri, map);
  }

  @Override
  public final h_2[] createExtractors() {
    return new h_2[]{new com.applovin.exoplayer2.e.h.c()};
  }
}
