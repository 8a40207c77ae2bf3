/*
 * Lazy map key for LoginViewModel's key-set binding; the kept static field ensures the class named
 * by the string survives shrinking.
 */
package com.torberio.scoop.presentation.login.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.login.viewModel.LoginViewModel";
}
