/*
 * Wraps a sequence so that it can be iterated only once: the first iterator call takes the inner
 * sequence and clears the stored reference.
 */
package com.sydetra.music;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumableSequence<T> implements Sequence<T> {
    public final AtomicReference<Sequence<T>> sequence;

    @Override
    public Iterator<T> iterator() {
        // getAndSet swaps in null atomically, so among concurrent callers only one gets the
        // sequence and every later call throws.
        Sequence<T> taken = this.sequence.getAndSet(null);
        if (taken != null) {
            return taken.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }

    @SuppressWarnings("unchecked")
    public ConsumableSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = new AtomicReference<>((Sequence<T>) sequence);
    }
}
