package com.sydetra.music;

/**
 * First-in first-out queue of events, safe to use from several threads.
 */
public final class EventQueue {
    private Event head;
    private Event tail;

    public synchronized void offer(Event event) {
        if (event == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = event;
            tail = event;
        } else {
            head = tail = event;
        }
    }

    /** The oldest event, removed from the queue, or null when it is empty. */
    public synchronized Event poll() {
        Event event = head;
        if (event != null) {
            head = event.next;
            if (head == null) {
                tail = null;
            }
            event.next = null;
        }
        return event;
    }
}
