package com.sydetra.music;

/**
 * Wraps a node to mark it as removed.
 */
public final class RemovedMarker {
    public final LinkedNode node;

    public RemovedMarker(LinkedNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return "Removed[" + this.node + "]";
    }
}
