/*
 * Pairs the StoreViewModel class name string with a never-assigned field of that type, keying the
 * key-module map entry the same way as the binds-module key.
 */
package com.torberio.scoop.presentation.store.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.store.viewModel.StoreViewModel";

  @KeepFieldType
  static StoreViewModel keepFieldType;
}
