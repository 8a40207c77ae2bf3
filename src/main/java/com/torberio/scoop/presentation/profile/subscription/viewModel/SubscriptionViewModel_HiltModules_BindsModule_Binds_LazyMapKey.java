/*
 * Lazy map key for SubscriptionViewModel: the class name as a string plus a typed field that keeps
 * the class referenced.
 */
package com.torberio.scoop.presentation.profile.subscription.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Marked as an identifier name so the string keeps matching SubscriptionViewModel after code
   * shrinking.
   */
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel";

  @KeepFieldType
  static SubscriptionViewModel keepFieldType;
}
