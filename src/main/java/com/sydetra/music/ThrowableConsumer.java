package com.sydetra.music;

/**
 * Subclasses put their error handling in handle; the Unit result carries nothing back.
 */
public abstract class ThrowableConsumer extends Lambda implements Function1<Throwable, Unit> {
    public abstract void handle(Throwable throwable);
}
