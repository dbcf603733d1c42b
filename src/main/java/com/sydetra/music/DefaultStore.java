/*
 * BaseStore of StoreEntry values, always built by passing false to the base constructor.
 */
package com.sydetra.music;

public final class DefaultStore extends BaseStore<StoreEntry> {
    public DefaultStore() {
        super(false);
    }
}
