/*
 * Reacts to layout-mode values by updating AuthorDetailActivity's toggle icon, the grid's span
 * count and the catalog list's layout animation.
 */
package com.torberio.scoop.presentation.author;

import androidx.recyclerview.widget.GridLayoutManager;

import app.resource.DrawableRes;
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType;

import functions.SuspendFunction1;
import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

public final class AuthorDetailEventHandler implements SuspendFunction1 {
	public AuthorDetailEventHandler(AuthorDetailActivity activity) {
	this.activity = activity;
	}

	public final AuthorDetailActivity activity;

	// Switches the catalog between the grid and the list layout.
	@Override
	public final Object invoke(Object value) {
	// A null value is ignored and nothing in the view changes.
	if(value==null)return Unit.INSTANCE;
	LayoutViewType viewMode = (LayoutViewType) value;
	int ordinal = viewMode.ordinal();
	final AuthorDetailActivity activity = this.activity;
	// Switches on the raw ordinal, not on LayoutViewTypeMapping, so it depends on the enum's
	// declaration order.
	switch(ordinal) {
	case 0: {
			activity.getBinding().ivListMode.setImageResource(DrawableRes.ic_filter_grid);
			GridLayoutManager gridLayoutManager = activity.layoutManager;
			if (gridLayoutManager != null) {
				// For ordinal 0 the span count becomes the activity's column count, for example 3
				// columns. This is skipped if no layout manager exists yet.
				gridLayoutManager.setSpanCount(AuthorDetailActivity._access$getColumnCount(activity));
			}
			// Scheduling the layout animation makes the span change animate on the next layout
			// pass.
			activity.getBinding().rvCatalogItem.scheduleLayoutAnimation();
			break;
	}
	case 1: {
			activity.getBinding().ivListMode.setImageResource(DrawableRes.ic_filter_list);
			GridLayoutManager gridLayoutManager1 = activity.layoutManager;
			if (gridLayoutManager1 != null) {
				// For ordinal 1 a single span turns the grid into a one-column list.
				gridLayoutManager1.setSpanCount(1);
			}
			activity.getBinding().rvCatalogItem.scheduleLayoutAnimation();
			break;
	}
	// Any ordinal other than 0 or 1 throws.
	default:throw new NoWhenBranchMatchedException();
	}
			return Unit.INSTANCE;
	}
}
