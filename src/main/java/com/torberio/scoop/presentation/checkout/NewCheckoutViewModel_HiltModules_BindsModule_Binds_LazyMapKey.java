/*
 * Lets the view model map be keyed by a class name string instead of a loaded Class object.
 */
package com.torberio.scoop.presentation.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Holds the view model's class name used as its lazy class key.
@DaggerGenerated
@IdentifierNameString
public final class NewCheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.checkout.NewCheckoutViewModel";

  /**
   * Not assigned in this class; only its declared type matters, tying the name above to
   * NewCheckoutViewModel so the two stay in step.
   */
  @KeepFieldType
  static NewCheckoutViewModel keepFieldType;
}
