/*
 * Resolves nothing: getFile always returns null, and addCallback discards its callback without
 * invoking it.
 */
package com.sydetra.music;

import java.io.File;

public class NoOpFileResolver implements FileResolver {

    @Override
    public File getFile(Key key) {
        return null;
    }

    @Override
    public void addCallback(Key key, ResolveCallback cb) {

    }
}
