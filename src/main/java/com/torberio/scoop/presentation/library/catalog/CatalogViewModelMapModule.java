/*
 * Adds CatalogLibraryViewModel's class to Hilt's view-model key set through a lazily keyed map
 * entry; the returned true is only the entry's marker value.
 */
package com.torberio.scoop.presentation.library.catalog;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class CatalogViewModelMapModule {
   @Provides
   @IntoMap
   @HiltViewModelMap.KeySet
   @LazyClassKey(CatalogLibraryViewModel.class)
   public static boolean provide() {
      return true;
   }
}
