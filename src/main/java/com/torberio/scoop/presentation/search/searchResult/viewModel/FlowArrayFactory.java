/*
 * Callback that builds an empty Object array with one slot per given flow.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import functions.ActionCallback;

import kotlinx.coroutines.flow.Flow;

public final class FlowArrayFactory implements ActionCallback {
   public final Flow[] flows;

   public FlowArrayFactory(Flow[] flows) {
      this.flows = flows;
   }

   @Override
   public final Object invoke() {
      // Elements start null; three flows give a length-3 array of nulls, and an empty flows array
      // gives length 0.
      return new Object[this.flows.length];
   }
}
