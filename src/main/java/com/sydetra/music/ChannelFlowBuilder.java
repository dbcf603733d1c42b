package com.sydetra.music;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The flow channelFlow builds: block produces the values.
 */
public class ChannelFlowBuilder<T> extends ChannelFlow<T> {
    public final Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block;

    /**
     * Bits 1, 2 and 3 of mask set mean context, capacity and onBufferOverflow were not given: they
     * become the empty context, Channel.BUFFERED and SUSPEND.
     */
    public ChannelFlowBuilder(
            Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
            CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask,
            DefaultConstructorMarker marker) {
        super((mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 4) != 0 ? Channel.BUFFERED : capacity,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        this.block = block;
    }
}
