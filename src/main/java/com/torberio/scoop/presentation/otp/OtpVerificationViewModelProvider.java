/*
 * Registers OtpVerificationViewModel in Hilt's view-model key set; the class key matters, and the
 * constant true does not.
 */
package com.torberio.scoop.presentation.otp;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class OtpVerificationViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(OtpVerificationViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
