/*
 * Cancellation handler that ignores the cause and disposes the held handle; the Object overload
 * casts its argument to Throwable, delegates, and returns Unit.
 */
package com.sydetra.music;

import kotlin.Unit;

public final class DisposeOnCancel extends CancelHandler {
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(Throwable cause) {
        handle.dispose();
    }
}
