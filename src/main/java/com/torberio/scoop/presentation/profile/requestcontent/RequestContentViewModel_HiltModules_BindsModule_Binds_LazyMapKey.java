/*
 * Records the view-model class name as a string key for a lazily keyed map, and keeps a typed
 * field so the class stays referenced.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RequestContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string is marked as an identifier name, so it keeps matching the class after code
   * shrinking.
   */
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.requestcontent.RequestContentViewModel";

  @KeepFieldType
  static RequestContentViewModel keepFieldType;
}
