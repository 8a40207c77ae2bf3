/*
 * Carries ProfileViewModel's class name as the lazy key for the key-set binding. Its annotations
 * keep the string and the class in step when code is shrunk.
 */
package com.torberio.scoop.presentation.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.ProfileViewModel";

  @KeepFieldType
  static ProfileViewModel keepFieldType;
}
