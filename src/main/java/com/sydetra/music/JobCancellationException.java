/*
 * Cancellation exception that carries the Job it belongs to and compares equal by message, job and
 * cause. A stack trace is captured only when DebugMode is enabled; otherwise fillInStackTrace
 * leaves an empty trace. createCopy likewise returns a copy only in debug mode, and null
 * otherwise.
 */
package com.sydetra.music;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException implements CopyableException<JobCancellationException> {

    public final Job job;
public JobCancellationException(String message, Throwable cause, Job job) {
     super(message);
     this.job = job;
     // super(message) sets no cause, so the single allowed initCause call is still free here; a
     // null cause is skipped and getCause() stays null.
     if (cause != null) initCause(cause);
  }

@Override
public boolean equals(Object other) {
        if (other == this) return true;
      if (!(other instanceof JobCancellationException)) return false;
      JobCancellationException jobCancellationException = (JobCancellationException)other;
      return (Intrinsics.areEqual(jobCancellationException.getMessage(), getMessage()) && Intrinsics.areEqual(jobCancellationException.job, this.job) && Intrinsics.areEqual(jobCancellationException.getCause(), getCause()));
   }

@Override
public Throwable fillInStackTrace() {
        if (DebugMode.isEnabled()) return super.fillInStackTrace();
      setStackTrace(new StackTraceElement[0]);
      return this;
   }

@Override
public int hashCode() {
        String message = getMessage();
      // hashCode needs a non-null message, because checkNotNull throws when getMessage() is null.
      Intrinsics.checkNotNull(message);
      int messageHash = message.hashCode();
      int jobHash = job.hashCode();
      // For example, a message hash of 2 and a job hash of 5 give (2*31+5)*31 = 2077, and the
      // cause hash is added to that.
      int hash = (messageHash * 31 + jobHash ) * 31;
      Throwable throwable = getCause();
      return hash + ((throwable != null) ? throwable.hashCode() : 0);
   }

@Override
public String toString() {
        return super.toString() + "; job=" + job;
   }

@Override
public JobCancellationException createCopy() {
        if (DebugMode.isEnabled()) {
            String message = getMessage();
            Intrinsics.checkNotNull(message);
            // The copy uses this exception as its cause, so the original trace stays reachable
            // through getCause().
            return new JobCancellationException(message, this, job);
        }
        return null;
   }
}
