/*
 * Puts HistoryTransactionViewModel into Hilt's ViewModel key set through a lazy class-keyed map
 * multibinding. The map key carries the meaning; the value is always true.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class HistoryTransactionViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(HistoryTransactionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
