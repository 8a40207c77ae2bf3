/*
 * Holds AuthViewModel's fully qualified name as the string key for the key-module map entry, and
 * the typed field keeps the class itself referenced.
 */
package com.torberio.scoop.presentation.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.auth.AuthViewModel";
}
