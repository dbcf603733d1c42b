package com.sydetra.music;

import kotlin.jvm.functions.Function1;

/**
 * A handler installed on a job with invokeOnCompletion. The job becomes its owner when it is
 * installed, and calls it with the cause when the job ends.
 */
public abstract class CompletionNode implements Function1 {
    // Set by JobSupport.invokeOnCompletion.
    JobSupport owner;

    /** The job this handler is installed on; null until installed. */
    public final JobSupport getOwner() {
        return owner;
    }

    /** Reacts to the end of the owner, which was cancelled with cause. */
    public abstract void onCancelled(Throwable cause);
}
