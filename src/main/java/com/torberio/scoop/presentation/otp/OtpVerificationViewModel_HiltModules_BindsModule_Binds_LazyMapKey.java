/*
 * Carries OtpVerificationViewModel's fully qualified name as a lazy map key; the kept static field
 * stops shrinking from removing the named class.
 */
package com.torberio.scoop.presentation.otp;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OtpVerificationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.otp.OtpVerificationViewModel";
}
