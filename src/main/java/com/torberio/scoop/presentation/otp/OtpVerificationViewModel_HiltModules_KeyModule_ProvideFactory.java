/*
 * Dagger factory for the key-set entry of OtpVerificationViewModel. Both get and provide delegate
 * to OtpVerificationViewModelProvider.provide, which always returns true. create hands out one
 * shared instance, built lazily when InstanceHolder is first loaded, and JVM class initialisation
 * makes that build thread-safe.
 */
package com.torberio.scoop.presentation.otp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtpVerificationViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
