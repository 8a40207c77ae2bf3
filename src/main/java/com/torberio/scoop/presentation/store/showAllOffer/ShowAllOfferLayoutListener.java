/*
 * Callback run with a LayoutViewType that switches ShowAllOfferActivity's catalog between grid and
 * list display. It swaps the mode icon, changes the grid manager's span count, and replays the
 * RecyclerView's layout animation.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType;

import kotlin.NoWhenBranchMatchedException;

import functions.ArgumentCallback;

import app.resource.Drawables;

import kotlin.Unit;

public final class ShowAllOfferLayoutListener implements ArgumentCallback {
    public final ShowAllOfferActivity activity;

    public ShowAllOfferLayoutListener(ShowAllOfferActivity showAllOfferActivity) {
        this.activity = showAllOfferActivity;
    }

    @Override // functions.ArgumentCallback
    public final Object invoke(Object obj) {
        LayoutViewType layoutViewType = (LayoutViewType) obj;
        // A null layout type changes nothing, and the callback still returns Unit.
        if (layoutViewType != null) {
            int ordinal = layoutViewType.ordinal();
            ShowAllOfferActivity showAllOfferActivity = this.activity;
            // Ordinal 0 shows the grid icon and uses the computed column count. For example, a
            // count of 3 puts three items per row.
            if (ordinal == 0) {
                showAllOfferActivity.getBinding().ivListMode.setImageResource(Drawables.ic_filter_grid);
                GridLayoutManager gridLayoutManager = showAllOfferActivity.gridLayoutManager;
                // The manager may not be set yet; in that case only the icon and animation are
                // updated.
                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanCount(ShowAllOfferActivity._access$getColumnCount(showAllOfferActivity));
                }
                // The layout animation is scheduled for the next layout pass, so the new span
                // arrangement animates in.
                showAllOfferActivity.getBinding().rvCatalog.scheduleLayoutAnimation();
            } else {
                if (ordinal != 1) {
                    // Any ordinal other than 0 or 1 throws, so adding a layout type needs a branch
                    // here.
                    throw new NoWhenBranchMatchedException();
                }
                showAllOfferActivity.getBinding().ivListMode.setImageResource(Drawables.ic_filter_list);
                GridLayoutManager gridLayoutManager = showAllOfferActivity.gridLayoutManager;
                if (gridLayoutManager != null) {
                    // A span count of 1 gives a single-column list over the same grid manager.
                    gridLayoutManager.setSpanCount(1);
                }
                showAllOfferActivity.getBinding().rvCatalog.scheduleLayoutAnimation();
            }
        }
        return Unit.INSTANCE;
    }
}
