package com.sydetra.music;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

/**
 * Default-method body of AppLovin's repackaged ExtractorsFactory ({@link l}) as a static that takes the
 * receiver as _this, like the other *Defaults companions: extractors for a URI and its response headers are
 * the factory's plain extractors.
 */
public final class ApplovinExtractorsFactoryDefaults {

  public static h_2[] $default$a(l _this, Uri uri, Map map) {
    return _this.createExtractors();
  }
}
