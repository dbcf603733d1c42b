/*
 * The first value written into the volatile _consensus field by compare-and-set becomes the
 * operation's decision. Every later call to decide reuses that value and passes it to onDecided.
 */
package com.sydetra.music;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Abstract operation for consensus. It is used to atomically decide on a result via consensus.
 */
public abstract class ConsensusOp<T> extends OperationDescriptor{
   public abstract Object tryPropose(T affect);

   public abstract void onDecided(T affect, Object decision);

   public long getStamp() {
      return 0L;
   }

   @Override
   public final Object decide(Object affect) {
      // Once a decision exists, tryPropose is skipped; onDecided still runs on each call with
      // whichever decision stands.
      Object decision = this._consensus;
      if (decision == ConsensusSymbols.UNDECIDED) {
         decision = this.decideConsensus(this.tryPropose((T) affect));
      }

      this.onDecided((T) affect, decision);
      return decision;
   }

   @Override
   public ConsensusOp<?> asOp() {
      return this;
   }

   public final Object decideConsensus(Object decision) {
      // Proposing UNDECIDED itself would leave the operation open forever, so debug builds reject
      // it.
      if (Debug.assertionsEnabled() && decision == ConsensusSymbols.UNDECIDED) {
         throw new AssertionError();
      }

      Object current = this._consensus;
      Object undecided = ConsensusSymbols.UNDECIDED;
      if (current != undecided) {
         return current;
      }
      if (consensusUpdater.compareAndSet(this, undecided, decision)) {
         return decision;
      }
      // The CAS failed because another thread stored its decision first, so that winning value is
      // returned in place of this proposal.
      return this._consensus;
   }

   private volatile Object _consensus = ConsensusSymbols.UNDECIDED;
   public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusOp.class, Object.class, "_consensus");
}
