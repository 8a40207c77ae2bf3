/*
 * Dagger factory for the key-module entry: get() and provide() both return
 * HistoryTransactionViewModelProvider.provide(), which is always true. create() always returns one
 * shared instance.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first call to create(), so the single instance is built
    // lazily, and the JVM's class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryTransactionViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final HistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
