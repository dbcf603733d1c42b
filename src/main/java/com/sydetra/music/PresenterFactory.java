package com.sydetra.music;

/**
 * Marks the factories the injection component builds presenters with.
 */
public interface PresenterFactory {
}
