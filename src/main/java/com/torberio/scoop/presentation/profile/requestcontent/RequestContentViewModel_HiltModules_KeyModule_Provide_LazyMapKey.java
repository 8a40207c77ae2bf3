/*
 * Holds the view model's class name as a lazy map-key string, with a typed field that keeps that
 * class referenced.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RequestContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay equal to the fully qualified name of RequestContentViewModel, or the lazy class key
   * no longer resolves.
   */
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.requestcontent.RequestContentViewModel";

  @KeepFieldType
  static RequestContentViewModel keepFieldType;
}
