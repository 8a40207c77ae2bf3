/*
 * Factory for the Boolean that CatalogLibraryViewModel contributes under the
 * HiltViewModelMap.KeySet qualifier. get() boxes whatever the static provide() obtains from
 * CatalogViewModelMapModule.provide().
 */
package com.torberio.scoop.presentation.library.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CatalogLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the one shared instance, created lazily by the nested holder class on first
   * access.
   */
  public static CatalogLibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CatalogViewModelMapModule.provide();
  }

  public static final class InstanceHolder {
    static final CatalogLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogLibraryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
