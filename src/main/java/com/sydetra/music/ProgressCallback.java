/*
 * Callback receiving progress as a percent and a final completion signal.
 */
package com.sydetra.music;

public interface ProgressCallback {
  void onProgress(int percent);

  void onComplete();
}
