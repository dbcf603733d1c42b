package com.sydetra.music;

public final class Conditions {
    /**
     * Sentinel that is compared by identity.
     */
    public static final Object CONDITION_FALSE = new Symbol("CONDITION_FALSE");

    public static final Object getConditionFalse() {
        return CONDITION_FALSE;
    }

    /**
     * Returns the node inside a RemovedMarker when it is non-null; otherwise the value itself is cast to
     * LinkedNode.
     */
    public static final LinkedNode unwrapNode(Object value) {
        LinkedNode unwrapped;
        boolean isMarker = value instanceof RemovedMarker;
        LinkedNode node = null;
        RemovedMarker removedMarker = isMarker ? (RemovedMarker) value : null;
        if (removedMarker != null) {
            unwrapped = removedMarker.node;
        } else {
            unwrapped = null;
        }
        if (unwrapped != null) {
            node = unwrapped;
        }
        return node == null ? (LinkedNode) value : node;
    }
}
