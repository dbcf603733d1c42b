package com.sydetra.music;

/**
 * The link from a parent job to one child, through which the child reports its failure.
 */
public interface CancellationHandler {
    /** Hands the child's failure to the parent; returns whether the parent took it. */
    boolean propagateCancellation(Throwable cause);
}
