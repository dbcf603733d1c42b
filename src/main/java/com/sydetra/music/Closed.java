package com.sydetra.music;

/**
 * Marks a closed channel. The channel gives it out in place of a receiver, so that an offer sees
 * the close; it accepts nothing and is itself the offer's result.
 */
public final class Closed<E> implements Receiver<E> {
    /** Why the channel was closed; null for a normal close. */
    public final Throwable closeCause;

    public Closed(Throwable closeCause) {
        this.closeCause = closeCause;
    }

    @Override
    public Symbol tryResume(E value, LinkedNode.PrepareStep step) {
        return ChannelState.RESUME_TOKEN;
    }

    @Override
    public void resume(E value) {
        // A closed channel takes no element.
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public String toString() {
        return "Closed[" + closeCause + "]";
    }
}
