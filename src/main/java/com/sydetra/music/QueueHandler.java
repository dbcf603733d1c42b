/*
 * Handler that accepts topic events from any caller and dispatches them to an EventBusManager on
 * its looper. enqueue adds an event and posts a wake-up message only when no drain is pending.
 * handleMessage then dispatches until the queue is empty or its time slice ends. The running flag
 * links the two, so at most one drain message is outstanding.
 */
package com.sydetra.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class QueueHandler extends Handler implements MessageSink {
    public final EventBusManager consumer;
    public final EventQueue queue;
    public final int maxLoopMillis;
    public boolean running;

    public QueueHandler(EventBusManager consumer, Looper looper, int maxLoopMillis) {
        super(looper);
        this.consumer = consumer;
        this.maxLoopMillis = maxLoopMillis;
        this.queue = new EventQueue();
    }

    // Drains queued events for at most maxLoopMillis, then posts itself again to continue.
    @Override
    public void handleMessage(Message msg) {
        try {
            long startTime = SystemClock.uptimeMillis();

            while (true) {
                Event event = queue.poll();
                if (event == null) {
                    // The second poll under the lock pairs with enqueue's locked check. An event
                    // offered after the first poll is found here instead of being stranded while
                    // enqueue still sees running as true.
                    synchronized (this) {
                        event = queue.poll();
                        if (event == null) {
                            this.running = false;
                            return;
                        }
                    }
                }

                consumer.dispatch(event);
                // Example: with maxLoopMillis 10 and 4 ms per dispatch, the slice ends after the
                // third event (12 ms), and the remaining events wait for the reposted message.
                if (SystemClock.uptimeMillis() - startTime >= (long) this.maxLoopMillis) {
                    if (!this.sendMessage(this.obtainMessage())) {
                        throw new QueueException("Could not send handler message");
                    }

                    this.running = true;
                    break;
                }
            }
        } catch (Throwable e) {
            // Clearing the flag before rethrowing lets the next enqueue post a fresh message.
            this.running = false;
            throw e;
        }
    }

    @Override
    public void enqueue(Topic topic, Object value) {
        Event event = Event.create(topic, value);
        synchronized (this) {
            queue.offer(event);
            if (!this.running) {
                this.running = true;
                if (!this.sendMessage(this.obtainMessage())) {
                    throw new QueueException("Could not send handler message");
                }
            }
            return;
        }
    }
}
