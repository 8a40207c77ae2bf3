/*
 * Supplies the string map key naming ReferralCodeViewModel for its binds-module map entry, so the
 * key exists without loading the class.
 */
package com.torberio.scoop.presentation.referral;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ReferralCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.referral.ReferralCodeViewModel";

  /**
   * Only the declared type matters; it ties the key string to the class.
   */
  @KeepFieldType
  static ReferralCodeViewModel keepFieldType;
}
