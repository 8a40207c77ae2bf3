/*
 * Observer that navigates up from the catalog screen when a navigation event arrives with
 * unhandled content. It acts only while the current destination is the catalog fragment.
 */
package com.torberio.scoop.presentation.library.catalog;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import com.torberio.scoop.presentation.uikit.extension.Event;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.resource.ViewIds;

public final class NavigateUpObserver implements Function1 {
   public final CatalogItemLibraryFragment fragment;

   public NavigateUpObserver(CatalogItemLibraryFragment catalogItemLibraryFragment) {
      this.fragment = catalogItemLibraryFragment;
   }

   @Override
   public final Object invoke(Object object) {
      Object content = ((Event)object).getContentIfNotHandled();
      if (content != null) {
         // The content is cast to Boolean, so non-Boolean content would throw a ClassCastException
         // here.
         Boolean navigateUp = (Boolean)content;
         CatalogItemLibraryFragment fragment = this.fragment;
         NavController navController = FragmentKt.findNavController(fragment);
         NavDestination currentDestination = navController.getCurrentDestination();
         // Checking the current destination means a late or repeated event cannot pop a screen
         // other than the catalog; a null destination skips navigation.
         if (currentDestination != null && currentDestination.getId() == ViewIds.catalogFragment) {
            FragmentKt.findNavController(fragment).navigateUp();
         }
      }

      return Unit.INSTANCE;
   }
}
