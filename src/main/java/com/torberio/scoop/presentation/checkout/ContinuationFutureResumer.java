/*
 * Runnable that resumes a coroutine continuation with the outcome of future.get(). A value resumes
 * it normally, a CancellationException cancels it, and any other Throwable resumes it with a
 * failure result.
 */
package com.torberio.scoop.presentation.checkout;

import com.google.common.util.concurrent.j0_2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationFutureResumer implements Runnable {
   public final CancellableContinuation continuation;
   public final j0_2 future;

   public ContinuationFutureResumer(CancellableContinuation continuation, j0_2 future) {
      this.continuation = continuation;
      this.future = future;
   }

   @Override
   public final void run() {
      try {
         continuation.resumeWith(ob.q_2.constructor_impl(future.get()));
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
            continuation.resumeWith(ob.q_2.constructor_impl(ob.r_2.createFailure(cause)));
         }
      }
   }
}
