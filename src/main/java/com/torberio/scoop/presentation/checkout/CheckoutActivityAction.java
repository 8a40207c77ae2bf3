/*
 * An invoke() callback that calls reload() on the activity's view model; both branches do the
 * same, so every caseIndex returns kotlin.Unit.INSTANCE after reloading.
 */
package com.torberio.scoop.presentation.checkout;

public final class CheckoutActivityAction implements kotlin.jvm.functions.Function0<Object> {
   public final int caseIndex;
   public final CheckoutActivity activity;

   public CheckoutActivityAction(CheckoutActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.caseIndex) {
         case 0:
            this.activity.getViewModel().reload();
            return kotlin.Unit.INSTANCE;
         default:
            this.activity.getViewModel().reload();
            return kotlin.Unit.INSTANCE;
      }
   }
}
