// Stand-in for an extractor of AppLovin's repackaged ExoPlayer (obfuscated com.applovin.exoplayer2.e.h.c),
// which no registry here serves. Only created by the app's AudioExtractorsFactory; it extracts nothing.
package com.applovin.exoplayer2.e.h;

import com.applovin.exoplayer2.e.h_2;

public final class c implements h_2 {}
