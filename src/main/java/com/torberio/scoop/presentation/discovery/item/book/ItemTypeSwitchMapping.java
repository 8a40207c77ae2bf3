/*
 * Maps each ItemType ordinal to a switch case number, BOOK 1, MAGAZINE 2 and NEWSPAPER 3, and any
 * other constant keeps 0.
 */
package com.torberio.scoop.presentation.discovery.item.book;

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType;

public abstract class ItemTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.BOOK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ItemType.MAGAZINE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ItemType.NEWSPAPER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
