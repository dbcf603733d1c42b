package com.sydetra.music;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One subscriber's handler for one event type: the object and its method taking the event.
 */
public final class Topic {
    public final Object subscriber;
    public final Method method;

    public Topic(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }

    /** Calls the handler with the value; a failure of the handler is rethrown unchecked. */
    public void deliver(Object value) {
        try {
            method.invoke(subscriber, value);
        } catch (InvocationTargetException e) {
            throw new QueueException("Could not deliver " + value + " to " + subscriber, e.getCause());
        } catch (IllegalAccessException e) {
            throw new QueueException("Could not deliver " + value + " to " + subscriber, e);
        }
    }
}
