package com.sydetra.music;

/**
 * Base of the SequencesKt helpers.
 */
public class SequencesKtBase {
}
