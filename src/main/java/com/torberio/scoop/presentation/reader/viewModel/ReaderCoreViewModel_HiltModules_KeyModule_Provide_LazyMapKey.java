/*
 * Supplies the string map key naming ReaderCoreViewModel for its key-module entry, matching the
 * binds-module key so both maps agree.
 */
package com.torberio.scoop.presentation.reader.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ReaderCoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel";

  /**
   * The field's type links the key string to ReaderCoreViewModel.
   */
  @KeepFieldType
  static ReaderCoreViewModel keepFieldType;
}
