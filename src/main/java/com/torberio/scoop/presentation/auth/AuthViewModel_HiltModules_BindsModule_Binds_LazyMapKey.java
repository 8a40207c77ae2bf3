/*
 * Stores AuthViewModel's fully qualified name as the string key of a lazy class-key map binding,
 * and the typed field keeps that class referenced.
 */
package com.torberio.scoop.presentation.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.auth.AuthViewModel";
}
