/*
 * Runnable that resumes a coroutine continuation with the outcome of future.get(). A value resumes
 * it normally, a CancellationException cancels it, and any other Throwable resumes it with a
 * failure result.
 */
package com.torberio.scoop.presentation.checkout;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.ResultKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationFutureResumer implements Runnable {
   public final CancellableContinuation continuation;
   public final ListenableFuture future;

   public ContinuationFutureResumer(CancellableContinuation continuation, ListenableFuture future) {
      this.continuation = continuation;
      this.future = future;
   }

   @Override
   public final void run() {
      try {
         // A successful kotlin.Result is the value itself.
         continuation.resumeWith(future.get());
      } catch (Throwable e) {
         // Resume with the wrapped cause when there is one
         Throwable cause = e.getCause();
         // Example: an exception with no cause is passed on as itself.
         if (cause == null) {
            cause = e;
         }
         // The test is made on the caught exception e, not on its cause, so a
         // CancellationException cancels the continuation with its cause, or with itself when
         // there is no cause.
         if (e instanceof CancellationException) {
            continuation.cancel(cause);
         } else {
            continuation.resumeWith(ResultKt.createFailure(cause));
         }
      }
   }
}
