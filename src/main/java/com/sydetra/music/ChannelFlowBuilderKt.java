/*
 * Static entry point that wraps a producer block in a ChannelFlowBuilder and passes fixed values
 * for the builder's remaining constructor arguments.
 */
package com.sydetra.music;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChannelFlowBuilderKt {
    public static final <T> ChannelFlow<T> channelFlow(
            Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return new ChannelFlowBuilder<>(block, null, 0, null, 14, null);
    }
}
