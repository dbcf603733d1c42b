/*
 * Job that owns a channel and forwards send, receive, close and the closed-for-send check straight
 * to it. Cancellation goes through onCancelled, which turns the cause into a
 * CancellationException, cancels the delegate channel with it and then cancels the job itself.
 * cancel does nothing once the job is cancelling, and builds a JobCancellationException carrying
 * this job's name when no cause is given.
 */
package com.sydetra.music;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.concurrent.CancellationException;

public class ChannelWrapper<E> extends AbstractJob<Unit> implements Channel<E> {

    public final Channel<E> delegate;

    public ChannelWrapper(CoroutineContext parentContext, Channel<E> delegate, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.delegate = delegate;
    }

    @Override
    public void onCancelled(Throwable cause) {
        CancellationException exception = JobSupport.toCancellationException(this, cause, null, 1, null);
        delegate.cancel(exception); // cancel the channel
        // The channel is cancelled before the job, so both receive the same exception object.
        cancelImpl(exception);
    }

    @Override
    public final void cancel(CancellationException cause) {
        if (isCancelling()) return; // do nothing if cancelling is in process
        // A null cause is replaced, so onCancelled and the delegate never receive null.
        onCancelled(cause == null ? new JobCancellationException(JobSupport.nameString(this), null, this) : cause);
    }

    public final Channel<E> getDelegate() {
        return delegate;
    }

    @Override
    public boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    @Override
    public Object receive(Continuation<? super ChannelResult<? extends E>> continuation) {
        Object result = delegate.receive(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }

    @Override
    public boolean close(Throwable cause) {
        return delegate.close(cause);
    }

    @Override
    public Object send(E element, Continuation<? super Unit> continuation) {
        return delegate.send(element, continuation);
    }
}
