package com.sydetra.music;

/**
 * Posted when the artists by category have been loaded into AccountManager.getCache().
 */
public class FindDataEvent {
}
