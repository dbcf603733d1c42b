// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.ts.PsExtractor, which no registry
// here serves. Only created by the app's PsExtractorsFactory; it extracts nothing.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class PsExtractor implements Extractor {}
