package com.sydetra.music;

/**
 * The emitter a {@link MusicObservable#create} source receives.
 */
public interface MusicEmitter<T> extends DisposableEmitter<T> {
}
