/*
 * Back-press handler for the history screen, enabled from construction by super(true). When the
 * activity's isFromSuccess check holds, it starts MainActivity; otherwise it finishes the history
 * activity.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import androidx.activity.OnBackPressedCallback;

import com.torberio.scoop.presentation.main.MainActivity;

public final class HistoryTransactionBackCallback extends OnBackPressedCallback {
    public final HistoryTransactionActivity activity;

    public HistoryTransactionBackCallback(HistoryTransactionActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        HistoryTransactionActivity historyTransactionActivity = this.activity;
        // In the isFromSuccess branch the activity is not finished here, only MainActivity is
        // started.
        if (HistoryTransactionActivity._access$isFromSuccess(historyTransactionActivity)) {
            MainActivity.Companion.getClass();
            MainActivity.Companion.start(historyTransactionActivity);
        } else {
            historyTransactionActivity.finish();
        }
    }
}
