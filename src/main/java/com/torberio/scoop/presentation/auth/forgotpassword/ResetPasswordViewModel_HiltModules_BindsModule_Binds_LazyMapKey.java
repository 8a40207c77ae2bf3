/*
 * Keeps ResetPasswordViewModel's fully qualified name as the string key of the binds-module map
 * entry, with a typed field that keeps the class itself referenced.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ResetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ResetPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordViewModel";
}
