package com.sydetra.music;

/**
 * A list node. A new node is linked to itself. Removing it wraps its next reference in a
 * RemovedMarker, so a removed node still points at the node that followed it.
 */
public class LinkedNode {
    private volatile Object next = this;

    /** The following node, or a RemovedMarker wrapping it once this node is removed. */
    public final Object next() {
        return next;
    }

    /** Marks this node removed. Returns false when it already was. */
    public boolean remove() {
        synchronized (this) {
            Object current = next;
            if (current instanceof RemovedMarker) {
                return false;
            }
            next = new RemovedMarker((LinkedNode) current);
            return true;
        }
    }

    public boolean isRemoved() {
        return next instanceof RemovedMarker;
    }

    /**
     * An operation being prepared on a node, such as a resume that is not yet committed.
     */
    public abstract static class PrepareStep {
    }
}
