package com.sydetra.music;

/**
 * Told of the errors of a rendered ad (Unity Ads' SCAR error handler, renamed).
 */
public interface AdEventListener {
    void handleError(AdErrors error);
}
