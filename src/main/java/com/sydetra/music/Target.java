package com.sydetra.music;

/**
 * The target a ScheduledWrapper is made for.
 */
public interface Target {
}
