package com.sydetra.music;

/**
 * Something that can be released, such as a registered handler.
 */
public interface DisposableHandle {
    void dispose();
}
