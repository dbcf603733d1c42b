package com.sydetra.music;

/**
 * Base of the task stores; singleConsumer tells whether only one thread takes entries out.
 */
public class BaseStore<E> {
    public final boolean singleConsumer;

    public BaseStore(boolean singleConsumer) {
        this.singleConsumer = singleConsumer;
    }
}
