/*
 * Holds the fully qualified StoreViewModel class name as a string key, next to a field whose
 * declared type keeps that class referenced.
 */
package com.torberio.scoop.presentation.store.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class StoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.store.viewModel.StoreViewModel";

  /**
   * Never assigned here; only its declared type matters.
   */
  @KeepFieldType
  static StoreViewModel keepFieldType;
}
