package com.sydetra.music;

/**
 * An operator that reads results of type T from an upstream source and gives results of type U.
 */
public abstract class UpstreamOperator<T, U> implements ResultSource<U> {
    /** The upstream source. */
    public final ResultSource<T> source;

    public UpstreamOperator(ResultSource<T> source) {
        this.source = source;
    }
}
