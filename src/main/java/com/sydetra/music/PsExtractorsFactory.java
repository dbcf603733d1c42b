/*
 * Gives ExoPlayer a shared, stateless factory that yields one new PsExtractor, for MPEG program
 * streams, on each call. The overload that takes a Uri and response headers hands off to
 * ExtractorsFactoryDefaults.
 */
package com.sydetra.music;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import java.util.Map;

public final class PsExtractorsFactory implements ExtractorsFactory {
  public static final  PsExtractorsFactory INSTANCE = new PsExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    return new Extractor[]{new PsExtractor()};
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    return ExtractorsFactoryDefaults.$default$createExtractors(this, uri, map);
  }
}
