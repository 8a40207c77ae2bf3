/*
 * ActionCallback that builds one of three values for ShowAllOfferActivity, chosen by id. Id 0
 * inflates the screen's view binding, id 1 computes the grid column count, and any other id
 * creates a CatalogAdapter.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import com.torberio.scoop.databinding.ActivityOfferShowAllBinding;
import com.torberio.scoop.presentation.uikit.extension.ViewExtensionKt;

import functions.ActionCallback;

import app.catalog.ui.CatalogAdapter;

public final class ShowAllOfferLazyProvider implements ActionCallback {
    // Selects which value this instance creates.
    public final int id;
    public final ShowAllOfferActivity activity;

    public ShowAllOfferLazyProvider(ShowAllOfferActivity showAllOfferActivity, int i) {
        this.id = i;
        this.activity = showAllOfferActivity;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                ShowAllOfferActivity.Companion companion = ShowAllOfferActivity.Companion;
                // The binding is inflated with the activity's own inflater, so it picks up the
                // activity's theme and context.
                return ActivityOfferShowAllBinding.inflate(this.activity.getLayoutInflater());
            }
            case 1: {
                ShowAllOfferActivity.Companion companion = ShowAllOfferActivity.Companion;
                // The column count comes back boxed, because invoke returns Object.
                return ViewExtensionKt.calculateNumberOfGridColumn(this.activity);
            }
            default:
                // gridLayoutManager is read at the moment of invocation, so the adapter gets
                // whatever manager the activity holds then.
                return new CatalogAdapter(this.activity.gridLayoutManager);
        }
    }
}
