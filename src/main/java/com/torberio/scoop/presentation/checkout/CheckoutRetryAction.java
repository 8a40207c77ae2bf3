/*
 * An invoke() callback that chooses its action by caseIndex: 0 inflates the activity's view
 * binding from its layout inflater, and any other value finishes the activity.
 */
package com.torberio.scoop.presentation.checkout;

import com.torberio.scoop.databinding.ActivityCheckoutBinding;

public final class CheckoutRetryAction implements kotlin.jvm.functions.Function0<Object> {
   public final int caseIndex;
   public final CheckoutActivity activity;

   public CheckoutRetryAction(CheckoutActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Example: caseIndex 1 finishes the activity and returns kotlin.Unit.INSTANCE; only 0 returns the
      // binding.
      switch (this.caseIndex) {
         case 0:
            return ActivityCheckoutBinding.inflate(this.activity.getLayoutInflater());
         default:
            this.activity.finish();
            return kotlin.Unit.INSTANCE;
      }
   }
}
