package com.sydetra.music;

/**
 * A callback registered for a key with FileResolver.addCallback.
 */
public interface ResolveCallback {
}
