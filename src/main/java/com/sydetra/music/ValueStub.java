package com.sydetra.music;

/**
 * An object holding an int value that can be read and reset.
 */
public interface ValueStub {
    int getValue();

    void reset();
}
