package com.sydetra.music;

/**
 * Posted when a load of the Discover page's home data ends, whether it succeeded or failed.
 */
public class HomeDataEvent {
}
