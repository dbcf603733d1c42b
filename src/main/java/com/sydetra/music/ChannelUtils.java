package com.sydetra.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers for channel callbacks.
 */
public final class ChannelUtils {

    /**
     * Passes element to onUndeliveredElement. When the callback throws, its exception is added as
     * suppressed to existing, or wrapped in a new ClosedCause when there is no existing failure.
     * Bit 1 of mask set means existing was not given. Returns the failure to throw, or null.
     */
    @SuppressWarnings("unchecked")
    public static <E> ClosedCause callUndeliveredElement$default(Function1<E, Unit> onUndeliveredElement,
                                                                 Object element, ClosedCause existing,
                                                                 int mask, Object marker) {
        if ((mask & 2) != 0) {
            existing = null;
        }
        try {
            onUndeliveredElement.invoke((E) element);
        } catch (Throwable ex) {
            if (existing == null) {
                return new ClosedCause("Exception in undelivered element handler for " + element, ex);
            }
            existing.addSuppressed(ex);
        }
        return existing;
    }
}
