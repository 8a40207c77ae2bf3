/*
 * Holds ProfileViewModel's class name as a string map key. The annotations let a shrinker rename
 * the string along with the class and keep the class type.
 */
package com.torberio.scoop.presentation.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.ProfileViewModel";

  @KeepFieldType
  static ProfileViewModel keepFieldType;
}
