/*
 * Abstract list node whose subclasses subscribe to operations, build subscriptions, expose a value
 * and fail; dispose does nothing by default.
 */
package com.sydetra.music;

public abstract class ObserverBase extends LinkedNode {
    public abstract void subscribeTo(Closed<?> operation);

    public void dispose() {
    }

    public abstract Symbol createSubscription(LinkedNode.PrepareStep step);

    public abstract Object getValue();

    public abstract void fail();
}
