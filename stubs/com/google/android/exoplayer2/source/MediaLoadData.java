// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.MediaLoadData, which no registry here
// serves. Only named by the app (ListenerDefaults).
package com.google.android.exoplayer2.source;

public final class MediaLoadData {}
