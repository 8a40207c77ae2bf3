/*
 * Maps each LayoutViewType ordinal to a fixed case number, GRID to 1 and LIST to 2, leaving other
 * ordinals at 0.
 */
package com.torberio.scoop.presentation.author;

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType;

public abstract class LayoutViewTypeMapping {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[LayoutViewType.values().length];
		// Each try swallows NoSuchFieldError, so a missing enum constant leaves its slot at 0
		// instead of failing class initialisation.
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
