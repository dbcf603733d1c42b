package com.sydetra.music;

/**
 * The outcome of a receive from a Channel: an element of type T, or the channel's close.
 */
public final class ChannelResult<T> {
}
