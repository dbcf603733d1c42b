// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.HttpDataSource, which no registry here
// serves. Holds the exception for an HTTP answer that is not a success.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource extends DataSource {

  /** The server answered with a status other than 2xx. */
  final class InvalidResponseCodeException extends IOException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode, String message) {
      super("Response code: " + responseCode + (message == null ? "" : " " + message));
      this.responseCode = responseCode;
    }
  }
}
