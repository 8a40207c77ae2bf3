/*
 * Stores LoginViewModel's fully qualified name as a lazy map key; the kept field pins the type so
 * that shrinking cannot remove the class.
 */
package com.torberio.scoop.presentation.login.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.login.viewModel.LoginViewModel";
}
