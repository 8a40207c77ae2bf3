/*
 * Holds HistoryTransactionViewModel's fully qualified name as the lazy class key for the
 * key-module map entry, with a typed field that keeps that class referenced.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HistoryTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HistoryTransactionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel";
}
