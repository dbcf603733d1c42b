package com.sydetra.music;

/**
 * An event could not be queued or delivered.
 */
public class QueueException extends RuntimeException {
    public QueueException(String message) {
        super(message);
    }

    public QueueException(String message, Throwable cause) {
        super(message, cause);
    }
}
