package com.sydetra.music;

/**
 * An operation that any thread finding it can carry to its end.
 */
public abstract class OperationDescriptor {
    /** Performs the operation on affected and returns its outcome. */
    public abstract Object decide(Object affected);

    /** The consensus operation this descriptor belongs to. */
    public abstract ConsensusOp<?> asOp();
}
