package com.sydetra.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Subclasses put their error handling in handle; the Unit result carries nothing back.
 */
public abstract class ThrowableConsumer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public ThrowableConsumer() {
        // Lambda's only constructor takes the arity: one parameter, the Throwable.
        super(1);
    }

    public abstract void handle(Throwable throwable);
}
