// Stand-in for an extractor of AppLovin's repackaged ExoPlayer (obfuscated com.applovin.exoplayer2.e.b.b),
// which no registry here serves. Only created by the app's ExtractorFactory; it extracts nothing.
package com.applovin.exoplayer2.e.b;

import com.applovin.exoplayer2.e.h_2;

public final class b implements h_2 {}
