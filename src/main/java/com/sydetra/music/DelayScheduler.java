package com.sydetra.music;

import kotlin.Unit;

/**
 * Something that can resume a continuation after a delay, usually a dispatcher.
 */
public interface DelayScheduler {
    /** Resumes continuation with Unit after timeMillis milliseconds. */
    void scheduleResume(long timeMillis, ResumableContinuation<Unit> continuation);
}
