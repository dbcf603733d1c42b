package com.sydetra.music;

import kotlin.jvm.functions.Function1;

/**
 * A handler run with the cause when a cancellable operation is cancelled.
 */
public abstract class CancelHandler implements Function1 {
    public abstract void invoke(Throwable cause);
}
