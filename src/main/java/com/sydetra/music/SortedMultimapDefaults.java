/*
 * Six static helpers forward get, removeAll and replaceValues to a SortedSetMultimap, each in one
 * form typed as Collection and one typed as Set. Both forms return the same object, which Guava's
 * contract makes a SortedSet. get gives a live view of the key's values, while removeAll and
 * replaceValues change the multimap and return the values it held before. A null multimap makes
 * any helper throw NullPointerException.
 */
package com.sydetra.music;

import com.sydetra.music.ParametricNullness;
import com.google.common.collect.SortedSetMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

/** Static bridges that call the sorted-set-returning methods of {@link SortedSetMultimap} through wider signatures. */
public final class SortedMultimapDefaults {
    public static Collection $default$get(@ParametricNullness SortedSetMultimap multimap, Object key) {
        return multimap.get(key);
    }

    @CanIgnoreReturnValue
    public static Collection $default$removeAll(@CheckForNull SortedSetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Collection $default$replaceValues(@ParametricNullness SortedSetMultimap multimap, Object key,
            Iterable values) {
        return multimap.replaceValues(key, values);
    }

    public static Set $default$getSet(@ParametricNullness SortedSetMultimap multimap, Object key) {
        // This is the same call as $default$get; only the declared return type is narrower.
        return multimap.get(key);
    }

    @CanIgnoreReturnValue
    public static Set $default$removeAllSet(@CheckForNull SortedSetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Set $default$replaceValuesSet(@ParametricNullness SortedSetMultimap multimap, Object key,
            Iterable values) {
        return multimap.replaceValues(key, values);
    }
}
