/*
 * Lazy map key naming OtpVerificationViewModel for its key-set binding; the kept field keeps the
 * class alive under shrinking.
 */
package com.torberio.scoop.presentation.otp;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static OtpVerificationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.otp.OtpVerificationViewModel";
}
