/*
 * Supplies the same string key for EmailVerificationViewModel, here for the key module's provide
 * method rather than the binds module.
 */
package com.torberio.scoop.presentation.auth.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.auth.verification.EmailVerificationViewModel";

  /**
   * The field is never read; it holds the class type alongside the key string.
   */
  @KeepFieldType
  static EmailVerificationViewModel keepFieldType;
}
