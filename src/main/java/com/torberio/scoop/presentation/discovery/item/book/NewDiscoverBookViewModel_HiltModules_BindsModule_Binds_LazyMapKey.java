/*
 * Keeps the NewDiscoverBookViewModel class name as a string key for the lazy map binding, while
 * the typed field keeps that class referenced so shrinking keeps it.
 */
package com.torberio.scoop.presentation.discovery.item.book;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NewDiscoverBookViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.discovery.item.book.NewDiscoverBookViewModel";

  @KeepFieldType
  static NewDiscoverBookViewModel keepFieldType;
}
