/*
 * Click listener for ShowAllOfferActivity whose id picks the action. Id 0 asks the view model to
 * refresh, and any other id acts like a back press.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import android.view.View;

public final class ShowAllOfferClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int id;
    public final ShowAllOfferActivity activity;

    public ShowAllOfferClickListener(ShowAllOfferActivity showAllOfferActivity, int i) {
        this.id = i;
        this.activity = showAllOfferActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                ShowAllOfferActivity.Companion companion = ShowAllOfferActivity.Companion;
                // Refresh goes through the view model, so the screen updates from whatever that
                // reload emits.
                this.activity.getViewModel().refresh();
                return;
            }
            default: {
                ShowAllOfferActivity.Companion companion = ShowAllOfferActivity.Companion;
                // Routing through the dispatcher lets registered back callbacks run first, rather
                // than finishing the activity directly.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
