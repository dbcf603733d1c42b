package com.sydetra.music;

/**
 * Wraps a segment to mark it as removed.
 */
public final class RemovedMarker {
    public final Segment segment;

    public RemovedMarker(Segment segment) {
        this.segment = segment;
    }

    @Override
    public String toString() {
        return "Removed[" + this.segment + "]";
    }
}
