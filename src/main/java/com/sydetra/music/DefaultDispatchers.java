/*
 * Holds the shared CPU dispatcher, which hands each dispatched block to a fixed pool of daemon
 * threads.
 */
package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared dispatchers.
 */
public final class DefaultDispatchers {
    /** For CPU work: a pool of daemon threads, one per processor. */
    public static final CoroutineElement DEFAULT = new PoolDispatcher(Runtime.getRuntime().availableProcessors());

    private static final class PoolDispatcher extends CoroutineElement {
        private final ExecutorService pool;

        PoolDispatcher(int threads) {
            // The pool size is fixed at construction: on a four-processor device, four workers
            // serve all blocks, and extra blocks wait in the queue.
            pool = Executors.newFixedThreadPool(threads, runnable -> {
                Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
                thread.setDaemon(true);
                return thread;
            });
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            // The context is not consulted; every block goes to the same pool.
            pool.execute(block);
        }
    }
}
