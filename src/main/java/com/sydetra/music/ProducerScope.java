package com.sydetra.music;

/**
 * What a channelFlow block runs in: the scope through which it produces values of type E.
 */
public interface ProducerScope<E> {
}
