// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.database.DatabaseProvider, which no registry here
// serves. The stand-in SimpleCache keeps its index in files, so the provider only has to exist.
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {}
