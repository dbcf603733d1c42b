/*
 * Adapts a ComponentRegistrar into a Provider: get passes the held registrar to
 * ComponentRuntime.o00o0ooo0o0o0 and returns that same registrar on every call.
 */
package com.sydetra.music;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class RegistrarProvider implements Provider {
    public final ComponentRegistrar registrar;

    public RegistrarProvider(ComponentRegistrar componentRegistrar) {
        this.registrar = componentRegistrar;
    }

    @Override
    public final Object get() {
        ComponentRuntime.o00o0ooo0o0o0(this.registrar);
        return this.registrar;
    }
}
