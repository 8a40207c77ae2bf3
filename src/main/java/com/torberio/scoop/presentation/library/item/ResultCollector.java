/*
 * Dispatches each emitted EbookResult to one of two callbacks. An Error passes its throwable to
 * onError, and a Success passes its data to onSuccess. Exactly one callback runs per emission.
 */
package com.torberio.scoop.presentation.library.item;


import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import state.EbookResult;

/** Routes each emitted result to the error or the success callback. */
public final class ResultCollector implements FlowCollector {
   public final Function1 onError;
   public final Function1 onSuccess;

   public ResultCollector(Function1 onError, Function1 onSuccess) {
      this.onError = onError;
      this.onSuccess = onSuccess;
   }

   @Override
   public final Object emit(final Object value, final Continuation continuation) {
      // Any value that is not an EbookResult throws ClassCastException here.
      EbookResult result = (EbookResult) value;
      Function1 callback;
      if (result instanceof EbookResult.Error) {
            callback = this.onError;
            Throwable error = ((EbookResult.Error) result).getError();
            callback.invoke(error);
      } else {
         // Anything other than Error or Success ends in NoWhenBranchMatchedException, and no
         // callback is invoked.
         if (!(result instanceof EbookResult.Success)) {
            throw new NoWhenBranchMatchedException();
         }

         callback = this.onSuccess;
          Object data = ((EbookResult.Success) result).getData();
          callback.invoke(data);
      }

      return Unit.INSTANCE;
   }
}
