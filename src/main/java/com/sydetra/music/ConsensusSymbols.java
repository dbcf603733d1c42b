package com.sydetra.music;

/**
 * Markers used by ConsensusOp.
 */
public final class ConsensusSymbols {
    /** The value of a consensus that is not decided yet. */
    public static final Object UNDECIDED = new Symbol("UNDECIDED");
}
