package com.sydetra.music;

/**
 * Describes one primitive array type to an array pool: how to make an array, measure it and name
 * its pool.
 */
public interface ArrayAdapter<T> {
    int getLength(T array);

    T newArray(int length);

    /** Tag for the pool's log messages. */
    String getTag();

    int getElementSizeInBytes();
}
