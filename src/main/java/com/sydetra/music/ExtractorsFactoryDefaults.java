package com.sydetra.music;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

/**
 * Default-method body of ExoPlayer's {@link ExtractorsFactory#createExtractors(Uri, Map)} as a static that
 * takes the receiver as _this, like the other *Defaults companions: extractors for a URI and its response
 * headers are the factory's plain extractors.
 */
public final class ExtractorsFactoryDefaults {

  public static Extractor[] $default$createExtractors(ExtractorsFactory _this, Uri uri, Map map) {
    return _this.createExtractors();
  }
}
