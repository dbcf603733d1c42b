/*
 * Narrows a coroutine context element to CloseableDispatcher, returning null for any other
 * element; the shared INSTANCE is the cast function given to DispatcherKey.
 */
package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DispatcherKeyFilter extends Lambda<CloseableDispatcher> implements Function1<CoroutineContext.Element, CloseableDispatcher> {
   public static final DispatcherKeyFilter INSTANCE = new DispatcherKeyFilter();

   @Override
   public final CloseableDispatcher invoke(CoroutineContext.Element it) {
      return it instanceof CloseableDispatcher ? (CloseableDispatcher) it : null;
   }

   public DispatcherKeyFilter() {
      // Arity 1 matches the single argument of Function1.
      super(1);
   }
}
