// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.mp4.Mp4Extractor, which no registry
// here serves. Only created by the app's Mp4ExtractorsFactory; it extracts nothing.
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Mp4Extractor implements Extractor {}
