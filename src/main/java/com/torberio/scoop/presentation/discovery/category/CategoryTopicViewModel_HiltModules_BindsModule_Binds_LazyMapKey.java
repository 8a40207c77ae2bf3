/*
 * Records CategoryTopicViewModel's fully qualified name as a string for the binds module's lazy
 * map key, while the typed field keeps a reference to the class itself.
 */
package com.torberio.scoop.presentation.discovery.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name of {@link com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel} for use as a lazy map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class CategoryTopicViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name, because it is the lookup string for
   * that entry.
   */
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel";

  // Keeps the view model class referenced so it is not stripped.
  @KeepFieldType
  static CategoryTopicViewModel keepFieldType;
}
