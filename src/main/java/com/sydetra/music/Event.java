package com.sydetra.music;

/**
 * A value waiting in an {@link EventQueue} for its topic's subscriber.
 */
public final class Event {
    public final Topic topic;
    public final Object value;
    /** The next event in its queue. */
    Event next;

    private Event(Topic topic, Object value) {
        this.topic = topic;
        this.value = value;
    }

    public static Event create(Topic topic, Object value) {
        return new Event(topic, value);
    }
}
