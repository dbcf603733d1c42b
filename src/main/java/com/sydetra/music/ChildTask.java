package com.sydetra.music;

/**
 * A job that a parent job can cancel.
 */
public interface ChildTask extends Job {
    /** Cancels this job because parent was cancelled. */
    void cancelFromParent(JobSupport parent);
}
