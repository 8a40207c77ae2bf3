/*
 * Lets the key-set map be keyed by a class name string instead of a loaded Class object.
 */
package com.torberio.scoop.presentation.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Holds the view model's class name used as its lazy class key.
@DaggerGenerated
@IdentifierNameString
public final class NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.checkout.NewCheckoutViewModel";

  /**
   * Not assigned in this class; its declared type ties the name above to NewCheckoutViewModel so
   * the two stay in step.
   */
  @KeepFieldType
  static NewCheckoutViewModel keepFieldType;
}
