/*
 * Adds LoginViewModel to Hilt's view-model key set; the returned true carries no meaning, because
 * the class key is what registers it.
 */
package com.torberio.scoop.presentation.login.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class LoginViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(LoginViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
