/*
 * Holds AuthorDetailViewModel's fully qualified name as the string key for its lazily keyed
 * binds-module map entry.
 */
package com.torberio.scoop.presentation.author;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AuthorDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.author.AuthorDetailViewModel";

  /**
   * The typed field ties the key string to the actual class.
   */
  @KeepFieldType
  static AuthorDetailViewModel keepFieldType;
}
