/*
 * Records HistoryTransactionViewModel's fully qualified name as the lazy class key for the
 * binds-module map entry. keepFieldType references the class so that the name stays tied to it.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HistoryTransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static HistoryTransactionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel";
}
