/*
 * Supplies the string map key naming ReaderCoreViewModel for its binds-module map entry, so the
 * key exists without loading the class.
 */
package com.torberio.scoop.presentation.reader.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ReaderCoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel";

  /**
   * Only the declared type matters here; it ties the key string above to the real class.
   */
  @KeepFieldType
  static ReaderCoreViewModel keepFieldType;
}
