/*
 * Builds Kotlin sequences. asSequence wraps an iterator, generateSequence builds a
 * GeneratorSequence from a seed function and a next function, and constrainOnce wraps a sequence
 * in ConsumableSequence.
 */
package com.sydetra.music;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public class SequencesKt extends SequencesKtBase {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // The wrapper hands out the same iterator on every call, so a second pass would find it
        // already used; constrainOnce marks the sequence as single-use.
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        });
    }


    public static final <T> Sequence<T> generateSequence(Function0<? extends T> seedFunction,
                                                         Function1<? super T, ? extends T> nextFunction) {
        Intrinsics.checkNotNullParameter(seedFunction, "seedFunction");
        Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");

        return new GeneratorSequence<T>(seedFunction, nextFunction);
    }

    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A sequence that is already a ConsumableSequence is returned unchanged, so it is never
        // wrapped twice.
        return !(sequence instanceof ConsumableSequence) ? (Sequence) new ConsumableSequence(sequence) : (Sequence) sequence;
    }
}
