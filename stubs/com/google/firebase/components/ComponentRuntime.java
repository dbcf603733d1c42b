// Stand-in for Firebase components' ComponentRuntime (com.google.firebase:firebase-components).
// Only the registrar-providing step the code calls is here.
package com.google.firebase.components;

public final class ComponentRuntime {
    private ComponentRuntime() {
    }

    /** The step behind a provider of a registrar: it gives the registrar back. */
    public static ComponentRegistrar o00o0ooo0o0o0(ComponentRegistrar registrar) {
        return registrar;
    }
}
