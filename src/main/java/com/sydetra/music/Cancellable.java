package com.sydetra.music;

/** Represents a task that can be cancelled. */
@FunctionalInterface
public interface Cancellable {
  /** Requests that the task be cancelled. */
  void cancel() throws Throwable;
}
