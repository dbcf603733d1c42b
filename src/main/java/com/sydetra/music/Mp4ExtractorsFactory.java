package com.sydetra.music;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

/**
 * An {@link ExtractorsFactory} that provides an array of extractors for the following formats:
 *
 * <ul>
 * <li>MP4 (including M4A): {@link Mp4Extractor}
 * </ul>
 */
public final class Mp4ExtractorsFactory implements ExtractorsFactory {

  /**
   * Holds no state, so one shared instance can serve all callers.
   */
  public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();

  @Override
  public Extractor[] createExtractors() {
    // The extractors come straight from Mp4Extractor. No other container formats are added here.
    return new Extractor[]{new Mp4Extractor()};
  }

}
