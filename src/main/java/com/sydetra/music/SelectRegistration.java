/*
 * A coroutine context element that resolves and completes a state of type S against a coroutine
 * context.
 */
package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

public interface SelectRegistration<S> extends CoroutineContext.Element {
   S resolve(CoroutineContext context);

   void complete(CoroutineContext context, S state);
}
