/*
 * Upstream operator whose input and output types are the same, adding no members.
 */
package com.sydetra.music;

/**
 * Identity operator.
 */
public final class IdentityOperator<T> extends UpstreamOperator<T, T> {

    public IdentityOperator(ResultSource<T> source) {
        super(source);
    }

}
