/*
 * A Sequence that also returns a Sequence through select for a given int index.
 */
package com.sydetra.music;

import kotlin.sequences.Sequence;

public interface Selectable<T> extends Sequence<T> {
    Sequence<T> select(int index);
}
