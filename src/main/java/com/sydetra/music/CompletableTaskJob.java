package com.sydetra.music;

/**
 * A job made on its own, as a child of parent when one is given. It is active until cancelled.
 */
public class CompletableTaskJob extends JobSupport {
    public CompletableTaskJob(Job parent) {
        super(true);
        initParentJob(parent);
    }
}
