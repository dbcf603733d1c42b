package com.sydetra.music;

/**
 * What a flow's buffer does when it is full.
 */
public enum BufferOverflow {
    /** The producer waits for room. */
    SUSPEND
}
