// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.database.StandaloneDatabaseProvider, which no
// registry here serves. The stand-in SimpleCache keeps its index in files and opens no database.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class StandaloneDatabaseProvider implements DatabaseProvider {

  public StandaloneDatabaseProvider(Context context) {}
}
