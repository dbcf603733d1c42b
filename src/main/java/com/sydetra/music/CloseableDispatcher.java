/*
 * An abstract coroutine context element that is also Closeable. Its DispatcherKey pairs
 * CoroutineElement.Key with DispatcherKeyFilter, so looking up the key yields only elements that
 * are CloseableDispatcher instances.
 */
package com.sydetra.music;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Closeable;

public abstract class CloseableDispatcher extends CoroutineElement implements Closeable {
   static {
      new DispatcherKey(null);
   }

   public static final class DispatcherKey extends AbstractCoroutineContextKey<CoroutineElement, CloseableDispatcher> {
      public DispatcherKey() {
         super(CoroutineElement.Key, DispatcherKeyFilter.INSTANCE);
      }

      public DispatcherKey(DefaultConstructorMarker marker) {
         this();
      }
   }
}
