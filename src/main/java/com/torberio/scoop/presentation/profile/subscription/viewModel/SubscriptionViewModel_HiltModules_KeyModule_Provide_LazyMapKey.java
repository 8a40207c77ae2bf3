/*
 * Keeps the subscription view model's class name as a lazy key string alongside a typed field that
 * holds the class reference.
 */
package com.torberio.scoop.presentation.profile.subscription.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Has to match the fully qualified name of SubscriptionViewModel for the lazy class key to
   * resolve.
   */
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel";

  @KeepFieldType
  static SubscriptionViewModel keepFieldType;
}
