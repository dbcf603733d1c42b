package com.sydetra.music;

/**
 * Base of continuations such as DefaultContinuation.
 */
public abstract class ContinuationBase {
}
