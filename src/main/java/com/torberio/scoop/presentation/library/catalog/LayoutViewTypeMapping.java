/*
 * Table indexed by LayoutViewType ordinal: GRID maps to 1 and LIST maps to 2. A slot that was
 * never filled stays 0.
 */
package com.torberio.scoop.presentation.library.catalog;

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType;

// Maps LayoutViewType ordinals to switch branches.
public abstract class LayoutViewTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[LayoutViewType.values().length];
      // Each assignment has its own try, so if a constant is missing at runtime its slot stays 0
      // instead of class initialization failing.
      try {
         mapping[LayoutViewType.GRID.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LayoutViewType.LIST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
