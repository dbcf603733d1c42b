/*
 * Coroutine context element whose key is the single Companion instance, so a context can look it
 * up by that key. It carries one mutable loaded flag, false by default.
 */
package com.sydetra.music;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsViewState extends AbstractCoroutineContextElement {
    public static final Companion Companion = new Companion(null);
    public boolean loaded;

    public SettingsViewState() {
        super(Companion);
    }


    public static final class Companion implements CoroutineContext.Key<SettingsViewState> {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
