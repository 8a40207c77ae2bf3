/*
 * Serves three actions of HistoryTransactionActivity from one invokable, chosen by the classId
 * passed to the constructor. 0 asks the paging adapter to retry and returns Unit.INSTANCE. 1
 * inflates ActivityHistoryTransactionBinding with the activity's layout inflater. Any other id
 * returns the fromCheckout intent extra as a Boolean.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import androidx.paging.PagingDataAdapter;

import com.torberio.scoop.databinding.ActivityHistoryTransactionBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HistoryTransactionCallback implements Function0<Object> {
    public final int classId;
    public final HistoryTransactionActivity activity;

    public HistoryTransactionCallback(HistoryTransactionActivity activity, int i) {
        this.classId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HistoryTransactionActivity historyTransactionActivity = this.activity;
        switch (this.classId) {
            case 0:
                PagingDataAdapter pagingDataAdapter = historyTransactionActivity.historyAdapter;
                // historyAdapter may still be null here; the retry is then skipped, but
                // Unit.INSTANCE is returned all the same.
                if (pagingDataAdapter != null) {
                    pagingDataAdapter.retry();
                }
                return Unit.INSTANCE;
            case 1:
                HistoryTransactionActivity.Companion companion = HistoryTransactionActivity.Companion;
                return ActivityHistoryTransactionBinding.inflate(historyTransactionActivity.getLayoutInflater());
            default:
                HistoryTransactionActivity.Companion companion2 = HistoryTransactionActivity.Companion;
                // A missing extra reads as false, so, for example, classId 2 on an intent without
                // fromCheckout yields Boolean.FALSE.
                return Boolean.valueOf(historyTransactionActivity.getIntent().getBooleanExtra("fromCheckout", false));
        }
    }
}
