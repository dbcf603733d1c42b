package com.sydetra.music;

/**
 * A source of results of type T.
 */
public interface ResultSource<T> {
}
