/*
 * Supplies the string map key naming ReferralCodeViewModel for its key-module entry, matching the
 * binds-module key so both maps agree.
 */
package com.torberio.scoop.presentation.referral;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ReferralCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.referral.ReferralCodeViewModel";

  /**
   * The field's type links the key string to ReferralCodeViewModel.
   */
  @KeepFieldType
  static ReferralCodeViewModel keepFieldType;
}
