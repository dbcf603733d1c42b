package com.sydetra.music;

/**
 * Result states of billing queries; EMPTY means the query found nothing.
 */
public enum LoadState implements DataSource2 {
    EMPTY
}
