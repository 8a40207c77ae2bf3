/*
 * Observer callback for error events that shows an error toast on the catalog item library
 * fragment whenever an event still has unhandled content.
 */
package com.torberio.scoop.presentation.library.catalog;

import com.torberio.scoop.presentation.uikit.extension.Event;
import com.torberio.scoop.presentation.uikit.extension.ViewExtensionKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ErrorToastObserver implements Function1 {
   public final CatalogItemLibraryFragment fragment;

   public ErrorToastObserver(CatalogItemLibraryFragment catalogItemLibraryFragment) {
      this.fragment = catalogItemLibraryFragment;
   }

   @Override
   public final Object invoke(Object object) {
      // The cast assumes every event carries a Throwable; when getContentIfNotHandled returns
      // null, no toast is shown.
      Throwable errorMessage = (Throwable)((Event)object).getContentIfNotHandled();
      if (errorMessage != null) {
         ViewExtensionKt.showToastErrorMessage(this.fragment, errorMessage);
      }

      return Unit.INSTANCE;
   }
}
