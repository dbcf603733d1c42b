package com.sydetra.music;

/**
 * Handed to every presenter beside its repository by the injection components.
 */
public class Dispatcher {
}
