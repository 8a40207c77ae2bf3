/*
 * An invoke() callback that calls reload() on the activity's view model; both branches do the
 * same, so every caseIndex returns ob.N_2.INSTANCE after reloading.
 */
package com.torberio.scoop.presentation.checkout;

public final class CheckoutActivityAction implements Bb.a_2 {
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
            return ob.N_2.INSTANCE;
         default:
            this.activity.getViewModel().reload();
            return ob.N_2.INSTANCE;
      }
   }
}
