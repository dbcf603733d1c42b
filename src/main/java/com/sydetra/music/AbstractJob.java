package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

/**
 * A job started in a context. With initParentJob it becomes a child of the context's job. T is the
 * type of its result.
 */
public abstract class AbstractJob<T> extends JobSupport {
    public AbstractJob(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            initParentJob(parentContext.get(Job.Key));
        }
    }
}
