/*
 * Gives DetailProductViewModel's fully qualified name as the string key for the key module's lazy
 * map entry.
 */
package com.torberio.scoop.presentation.detailProduct;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class DetailProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.detailProduct.DetailProductViewModel";

  /**
   * Field is unused at runtime; it keeps the key's class type.
   */
  @KeepFieldType
  static DetailProductViewModel keepFieldType;
}
