package com.sydetra.music;

/**
 * Markers that channel operations return or store instead of an element.
 */
public final class ChannelSymbols {
    /** Nothing is buffered. */
    public static final Symbol EMPTY = new Symbol("EMPTY");
    /** An offered element was taken. */
    public static final Symbol OK = new Symbol("OK");
    /** A poll found no element. */
    public static final Symbol NULL_VALUE = new Symbol("NULL_VALUE");
    /** An offered element found nobody to take it. */
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
}
