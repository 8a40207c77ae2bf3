/*
 * Callback that, when invoked, reads one of two values from a ReferralCodeDialogFragment, chosen
 * by the id fixed at construction.
 */
package com.torberio.scoop.presentation.referral;

import functions.ActionCallback;

public final class ReferralCodeDialogAction implements ActionCallback {
   public final int id;
   public final ReferralCodeDialogFragment fragment;

   public ReferralCodeDialogAction(ReferralCodeDialogFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   // Picks which of the fragment's values to produce by id
   @Override
   public final Object invoke() {
      // Only id 0 selects primaryIntValue; any other id, such as 1 or -3, falls through to
      // secondaryIntValue.
      switch (this.id) {
         case 0:
            return ReferralCodeDialogFragment.primaryIntValue(this.fragment);
         default:
            return ReferralCodeDialogFragment.secondaryIntValue(this.fragment);
      }
   }
}
