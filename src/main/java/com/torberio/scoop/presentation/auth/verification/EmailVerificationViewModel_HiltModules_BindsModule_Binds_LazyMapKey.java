/*
 * Exposes EmailVerificationViewModel's fully qualified name as a string key for a lazily keyed
 * Dagger map binding, with a typed field tying it to the class.
 */
package com.torberio.scoop.presentation.auth.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EmailVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.auth.verification.EmailVerificationViewModel";

  /**
   * The typed field ties the string key to the real class, so renaming the class keeps them
   * consistent.
   */
  @KeepFieldType
  static EmailVerificationViewModel keepFieldType;
}
