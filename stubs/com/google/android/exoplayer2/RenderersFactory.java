// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.RenderersFactory, which no registry here serves.
// Only named by the app (RenderersFactorySupplier); the stand-in player renders nothing.
package com.google.android.exoplayer2;

public interface RenderersFactory {}
