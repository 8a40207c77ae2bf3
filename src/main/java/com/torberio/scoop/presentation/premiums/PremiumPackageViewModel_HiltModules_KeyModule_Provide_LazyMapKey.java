/*
 * Holds the class name under which PremiumPackageViewModel is keyed in Hilt's view model maps.
 */
package com.torberio.scoop.presentation.premiums;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.premiums.PremiumPackageViewModel";

  @KeepFieldType
  static PremiumPackageViewModel keepFieldType;
}
