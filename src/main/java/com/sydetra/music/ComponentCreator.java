/*
 * Adapts one object into a ComponentFactory: create passes the held object and the container to
 * Component.o0oo0o0o0000, then returns that same object, so every call yields the constructor's
 * instance.
 */
package com.sydetra.music;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentCreator implements ComponentFactory {
    public final Object component;

    public ComponentCreator(Object component) {
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Component.o0oo0o0o0000(this.component, componentContainer);
        return this.component;
    }
}
