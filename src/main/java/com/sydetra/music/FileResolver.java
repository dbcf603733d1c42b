package com.sydetra.music;

import java.io.File;

/**
 * Finds the cached file for a key, and takes callbacks per key.
 */
public interface FileResolver {
    /** The file cached for key, or null. */
    File getFile(Key key);

    void addCallback(Key key, ResolveCallback cb);
}
