/*
 * Dagger factory for the boolean key-set entry of AuthorDetailViewModel. get and the static
 * provide both delegate to AuthorDetailViewModelProvider.provide. One shared instance is handed
 * out through a holder class.
 */
package com.torberio.scoop.presentation.author;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AuthorDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthorDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first access, so the singleton is created lazily and
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Always returns whatever the provider returns, which is true.
    return AuthorDetailViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final AuthorDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthorDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
