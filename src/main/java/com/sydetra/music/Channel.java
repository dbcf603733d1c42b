package com.sydetra.music;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

/**
 * A channel as its users see it: elements are sent and received with suspending calls, and the
 * channel can be closed or cancelled.
 */
public interface Channel<E> {
    /** Capacity that asks for the default buffer size. */
    int BUFFERED = -2;

    boolean isClosedForSend();

    /** Receives an element, or the close, as a ChannelResult. */
    Object receive(Continuation<? super ChannelResult<? extends E>> continuation);

    boolean close(Throwable cause);

    Object send(E element, Continuation<? super Unit> continuation);

    void cancel(CancellationException cause);
}
