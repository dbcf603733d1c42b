package com.sydetra.music;

/**
 * Thrown when a channel's undelivered-element callback fails; the callback's exception is the
 * cause.
 */
public final class ClosedCause extends RuntimeException {
    public ClosedCause(String message, Throwable cause) {
        super(message, cause);
    }
}
