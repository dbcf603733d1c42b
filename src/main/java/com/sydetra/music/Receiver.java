package com.sydetra.music;

/**
 * Something a channel can hand an element to: a waiting receive, or the Closed marker.
 */
public interface Receiver<E> {
    /**
     * Claims value for this receiver. Returns ChannelState.RESUME_TOKEN when it accepts, or null when it
     * declines, for example because it was cancelled.
     */
    Symbol tryResume(E value, LinkedNode.PrepareStep step);

    /** Completes a receive that tryResume accepted, handing value over. */
    void resume(E value);

    /** What an offer that reached this receiver returns. */
    Object getResult();
}
