package com.sydetra.music;

/**
 * What a ResultObserver gets in onSubscribe: its link to the source it subscribed to.
 */
public interface SubscriptionHandle {
}
