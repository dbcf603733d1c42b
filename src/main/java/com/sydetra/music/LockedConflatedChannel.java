/*
 * A conflated channel that buffers at most one element. A send either hands the item to the first
 * waiting receiver or overwrites the buffered value; a poll takes the value and clears it. One
 * ReentrantLock guards the value field and the receiver queue in addReceiver, offerValue, close
 * and pollValue. Elements that are overwritten, or dropped on close, go to onUndeliveredElement,
 * and any cause it returns is thrown once the lock has been released.
 */
package com.sydetra.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Channel that keeps only the most recent element; every access to it is guarded by a lock.
 */
public class LockedConflatedChannel <E> extends ChannelBase<E> {
   public final ReentrantLock lock = new ReentrantLock();
   /**
    * Holds either the single buffered element or the EMPTY sentinel; read and written only while
    * holding lock.
    */
   public Object value;

   public LockedConflatedChannel(Function1<? super E, Unit> onUndeliveredElement) {
      super(onUndeliveredElement);
      this.value = ChannelSymbols.EMPTY;
   }

   @Override
   public final boolean isReceivable() {
      return false;
   }

   @Override
   public final boolean isSendable() {
      return false;
   }

   @Override
   public boolean addReceiver(ReceiveRequest<? super E> request) {
      ReentrantLock lock = this.lock;
      lock.lock();

      boolean added;
      try {
         added = super.addReceiver(request);
      } finally {
         lock.unlock();
      }

      return added;
   }

   @Override
   public Object offerValue(E item) {
      ReentrantLock lock = this.lock;
      lock.lock();

      Receiver<E> receiver;
      // Leaving this block normally means a receiver accepted the item; its resume then runs
      // below, outside the lock.
      receiverResumed: {
         try {
            Closed<?> closed = this.checkClosed();
            if (closed != null) {
               return closed;
            }

            noReceiver: {
               // hand the value straight to a waiting receiver when nothing is buffered
               if (this.value == ChannelSymbols.EMPTY) {
                  Symbol token;
                  do {
                     receiver = this.takeFirstReceiver();
                     if (receiver == null) {
                        break noReceiver;
                     }

                     if (receiver instanceof Closed) {
                        return receiver;
                     }

                     // A null token means this receiver could not take the item, so the loop moves
                     // on to the next waiting receiver.
                     token = receiver.tryResume(item, null);
                  } while (token == null);

                  if (Debug.assertionsEnabled() && token != ChannelState.RESUME_TOKEN) {
                     throw new AssertionError();
                  }
                  break receiverResumed;
               }
            }

            // No receiver took the item, so it replaces any buffered element. For example, sending
            // B while A is buffered passes A to onUndeliveredElement and stores B.
            ClosedCause cause = this.swapValue(item);
            if (cause != null) {
               throw cause;
            }
            return ChannelSymbols.OK;
         } finally {
            lock.unlock();
         }
      }

      // Resuming after unlock keeps the receiver's continuation from running while the channel
      // lock is held.
      receiver.resume(item);
      return receiver.getResult();
   }

   @Override
   public String describeValue() {
      return "(value=" + this.value + ")";
   }

   /**
    * Callers must hold lock. Returns a cause only when an old element existed and the handler
    * reported a failure; otherwise it returns null.
    */
   public final ClosedCause swapValue(Object newValue) {
      Object oldValue = this.value;
      Symbol empty = ChannelSymbols.EMPTY;
      ClosedCause cause = null;
      if (oldValue != empty) {
         Function1<E, Unit> onUndeliveredElement = this.onUndeliveredElement;
         if (onUndeliveredElement != null) {
            cause = ChannelUtils.callUndeliveredElement$default(onUndeliveredElement, oldValue, null, 2, null);
         }
      }

      this.value = newValue;
      return cause;
   }

   @Override
   public final boolean isEmpty() {
      return this.value == ChannelSymbols.EMPTY;
   }

   @Override
   public void close(boolean cause) {
      ReentrantLock lock = this.lock;
      lock.lock();

      ClosedCause result;
      try {
         // Clears the buffer under the lock. super.close still runs before any handler failure is
         // thrown, so the channel ends up closed either way.
         result = this.swapValue(ChannelSymbols.EMPTY);
      } finally {
         lock.unlock();
      }

      super.close(cause);
      if (result != null) {
         throw result;
      }
   }

   @Override
   public Object pollValue() {
      ReentrantLock lock = this.lock;
      lock.lock();

      Object result;
      try {
         // A buffered element is returned ahead of the closed state, so a value sent before close
         // can still be polled.
         if (this.value != ChannelSymbols.EMPTY) {
            result = this.value;
            this.value = ChannelSymbols.EMPTY;
            return result;
         }

         Closed<?> closed = this.checkClosed();
         if (closed != null) {
            result = closed;
            return result;
         }

         // NULL_VALUE reports that nothing is buffered on an open channel.
         result = ChannelSymbols.NULL_VALUE;
      } finally {
         lock.unlock();
      }

      return result;
   }

   @Override
   public final boolean isClosedForSend() {
      return false;
   }
}
