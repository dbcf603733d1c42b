// Stand-in for Firebase components' Component (com.google.firebase:firebase-components).
// Only the value-returning factory step the code calls is here.
package com.google.firebase.components;

public final class Component<T> {
    private Component() {
    }

    /** The factory step of a component made from a fixed value: it gives the value back. */
    public static Object o0oo0o0o0000(Object value, ComponentContainer container) {
        return value;
    }
}
