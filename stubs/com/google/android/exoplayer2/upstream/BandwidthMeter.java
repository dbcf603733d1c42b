// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.BandwidthMeter, which no registry here
// serves. Only named by the app (BandwidthMeterDefaults).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {}
