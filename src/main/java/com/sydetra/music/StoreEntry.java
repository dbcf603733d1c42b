package com.sydetra.music;

/**
 * A unit of work kept in a store until a worker takes it.
 */
public abstract class StoreEntry {
}
