/*
 * Builds a table once, at class load, that maps CatalogType ordinals to case numbers 1 to 4 for
 * four section types. Any other constant keeps the default 0.
 */
package com.torberio.scoop.presentation.library.catalog;

import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType;

// Maps CatalogType ordinals to the case indices of a switch over CatalogType.
public abstract class CatalogTypeSwitchMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[CatalogType.values().length];
    try {
      // Each entry sits in its own try block, so a constant missing at run time skips only that
      // entry and leaves it 0. For example, if OwnedSection were absent, the other three would
      // still map.
      mapping[CatalogType.ContinueReadingSection.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CatalogType.OwnedSection.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CatalogType.PremiumPackageSection.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[CatalogType.UserCollection.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
