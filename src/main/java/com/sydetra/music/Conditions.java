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
     * Returns the node inside a RemovedMarker when it is non-null; otherwise obj itself is cast to
     * LinkedNode.
     */
    public static final LinkedNode unwrapNode(Object obj) {
        LinkedNode unwrapped;
        boolean z = obj instanceof RemovedMarker;
        LinkedNode node = null;
        RemovedMarker removedMarker = z ? (RemovedMarker) obj : null;
        if (removedMarker != null) {
            unwrapped = removedMarker.node;
        } else {
            unwrapped = null;
        }
        if (unwrapped != null) {
            node = unwrapped;
        }
        return node == null ? (LinkedNode) obj : node;
    }
}
