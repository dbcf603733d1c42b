package com.sydetra.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of channels: it keeps the receivers waiting for an element and the closed state.
 * Subclasses describe their buffer through the four state queries and may override the offer,
 * poll and close steps.
 */
public abstract class ChannelBase<E> {
    /** Called with each element that is dropped without reaching a receiver; may be null. */
    public final Function1<E, Unit> onUndeliveredElement;
    private final Queue<ReceiveRequest<? super E>> receivers = new ConcurrentLinkedQueue<>();
    private volatile Closed<?> closed;

    @SuppressWarnings("unchecked")
    public ChannelBase(Function1<? super E, Unit> onUndeliveredElement) {
        this.onUndeliveredElement = (Function1<E, Unit>) onUndeliveredElement;
    }

    /** True when the buffer is always empty, so receivers wait whatever it holds. */
    public abstract boolean isReceivable();

    /** True when the buffer is always full. */
    public abstract boolean isSendable();

    /** True when nothing is buffered now. */
    public abstract boolean isEmpty();

    /** True when the buffer is full now. */
    public abstract boolean isClosedForSend();

    /** The Closed marker once the channel is closed, otherwise null. */
    public Closed<?> checkClosed() {
        return closed;
    }

    /**
     * Removes and returns the longest-waiting receiver. With none waiting it returns the Closed
     * marker of a closed channel, or null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Receiver<E> takeFirstReceiver() {
        ReceiveRequest<? super E> first = receivers.poll();
        if (first != null) {
            return (Receiver<E>) (Receiver) first;
        }
        return (Receiver<E>) (Receiver) closed;
    }

    /**
     * Queues request to wait for an element. Refused, returning false, when the channel is closed
     * or when an element is buffered and can be polled instead.
     */
    public boolean addReceiver(ReceiveRequest<? super E> request) {
        if (closed != null || (!isReceivable() && !isEmpty())) {
            return false;
        }
        receivers.add(request);
        return true;
    }

    /**
     * Hands item to the first waiting receiver that accepts it and returns that receiver's result.
     * Returns the Closed marker when the channel is closed, or OFFER_FAILED when nobody takes it.
     */
    public Object offerValue(E item) {
        while (true) {
            Receiver<E> receiver = takeFirstReceiver();
            if (receiver == null) {
                return ChannelSymbols.OFFER_FAILED;
            }
            if (receiver instanceof Closed) {
                return receiver;
            }
            if (receiver.tryResume(item, null) != null) {
                receiver.resume(item);
                return receiver.getResult();
            }
        }
    }

    /**
     * Takes a buffered element. This base buffers nothing, so it returns the Closed marker of a
     * closed channel, or NULL_VALUE.
     */
    public Object pollValue() {
        Closed<?> current = closed;
        return current != null ? current : ChannelSymbols.NULL_VALUE;
    }

    /** Describes the buffer for debugging; this base has none. */
    public String describeValue() {
        return "";
    }

    /**
     * Closes the channel; wasClosed tells whether it had been closed before. Either way waiting
     * receivers are dropped and later offers get the Closed marker.
     */
    public void close(boolean wasClosed) {
        if (closed == null) {
            closed = new Closed<E>(null);
        }
        receivers.clear();
    }
}
