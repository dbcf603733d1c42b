// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.LoadControl, which no registry here serves.
// Only named by the app (LoadControlSupplier); the stand-in player loads its media in one pass.
package com.google.android.exoplayer2;

public interface LoadControl {}
