/*
 * Lookup table from LayoutViewType ordinals to when-branch numbers, built once when the class
 * loads.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType;

// Maps LayoutViewType ordinals to when-branch indexes.
public abstract class ShowAllOfferWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the current enum, and any constant not listed keeps the value 0.
        int[] mapping = new int[LayoutViewType.values().length];
        // Catching NoSuchFieldError lets class loading finish even if a listed constant no longer
        // exists in the enum.
        try {
            mapping[LayoutViewType.GRID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutViewType.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
