package com.sydetra.music;

/**
 * An exception that can make a copy of itself, for example to rethrow it with a fresh stack.
 */
public interface CopyableException<T extends Throwable> {
    /** Returns the copy, or null when this exception is not copied. */
    T createCopy();
}
