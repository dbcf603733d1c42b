package com.sydetra.music;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * A dispatcher: it runs blocks of coroutine work on its threads. It is kept in a context under
 * {@link #Key}.
 */
public abstract class CoroutineElement extends AbstractCoroutineContextElement {
    /** The key a dispatcher is stored under in a context. */
    public static final CoroutineContext.Key<CoroutineElement> Key = new CoroutineContext.Key<CoroutineElement>() {
    };

    public CoroutineElement() {
        super(Key);
    }

    /** Runs block on this dispatcher's threads. */
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
