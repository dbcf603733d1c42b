package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

/**
 * A flow that produces its values through a channel with the given context, capacity and
 * overflow behaviour.
 */
public abstract class ChannelFlow<T> {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
