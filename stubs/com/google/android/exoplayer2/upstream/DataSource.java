// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DataSource, which no registry here
// serves. A data source reads the bytes of one resource from its start.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {

  interface Factory {
    DataSource createDataSource();
  }

  /**
   * Opens the resource that dataSpec names.
   *
   * @return the number of bytes that can be read, or C.LENGTH_UNSET if not known.
   */
  long open(DataSpec dataSpec) throws IOException;

  /** Reads up to length bytes; returns C.RESULT_END_OF_INPUT at the end of the resource. */
  int read(byte[] buffer, int offset, int length) throws IOException;

  void close() throws IOException;
}
