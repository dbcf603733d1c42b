/*
 * get returns Guava's live view of the key's values, so edits made through it change the multimap.
 * removeAll and replaceValues both change the multimap and return the values that were previously
 * stored under the key. A null multimap makes any helper throw NullPointerException.
 */
package com.sydetra.music;

import com.google.common.collect.ListMultimap;
import com.sydetra.music.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

import javax.annotation.CheckForNull;

/** Static bridges that call the list-returning methods of {@link ListMultimap} through {@code Collection} signatures. */
public final class MultimapDefaults {
  public static Collection $default$get(@ParametricNullness ListMultimap multimap, Object key) {
    return multimap.get(key);
  }

  @CanIgnoreReturnValue
  public static Collection $default$removeAll(@CheckForNull ListMultimap multimap, Object key) {
    return multimap.removeAll(key);
  }

  @CanIgnoreReturnValue
  public static Collection $default$replaceValues(@ParametricNullness ListMultimap multimap, Object key,
      Iterable values) {
    return multimap.replaceValues(key, values);
  }

}
