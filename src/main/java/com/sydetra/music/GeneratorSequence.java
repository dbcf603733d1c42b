package com.sydetra.music;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A sequence whose first element comes from seedFunction and each later one from nextFunction
 * applied to the one before. It ends at the first null. Every iterator() starts again from the
 * seed.
 */
public final class GeneratorSequence<T> implements Sequence<T> {
    private final Function0<? extends T> seedFunction;
    private final Function1<? super T, ? extends T> nextFunction;

    public GeneratorSequence(Function0<? extends T> seedFunction, Function1<? super T, ? extends T> nextFunction) {
        this.seedFunction = seedFunction;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            // NOT_STARTED: the seed is not read yet; PENDING: the next item is not computed yet.
            private static final int NOT_STARTED = -2;
            private static final int PENDING = -1;
            private static final int DONE = 0;
            private static final int READY = 1;

            private int state = NOT_STARTED;
            private T item;

            private void compute() {
                item = state == NOT_STARTED ? seedFunction.invoke() : nextFunction.invoke(item);
                state = item == null ? DONE : READY;
            }

            @Override
            public boolean hasNext() {
                if (state < 0) {
                    compute();
                }
                return state == READY;
            }

            @Override
            public T next() {
                if (state < 0) {
                    compute();
                }
                if (state == DONE) {
                    throw new NoSuchElementException();
                }
                state = PENDING;
                return item;
            }
        };
    }
}
