/*
 * Holds CategoryTopicViewModel's class name as a string for the key module's lazy map key, paired
 * with a typed field that references the class.
 */
package com.torberio.scoop.presentation.discovery.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name of {@link CategoryTopicViewModel} for use as a lazy map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class CategoryTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the view model's fully qualified class name exactly for its key to resolve.
   */
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel";

  // Keeps the view model class referenced so it is not stripped.
  @KeepFieldType
  static CategoryTopicViewModel keepFieldType;
}
