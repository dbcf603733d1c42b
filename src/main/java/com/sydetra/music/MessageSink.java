package com.sydetra.music;

/**
 * Takes events to hand to their subscriber later, on its own thread.
 */
public interface MessageSink {
    void enqueue(Topic topic, Object value);
}
