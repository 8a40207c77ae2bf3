/*
 * Collects flow values for StoreViewModel, with behavior chosen by the kind number given at
 * construction. Kind 0 receives a possibly null AccountEntity and inserts a new account built from
 * the stored user id only when that value is null. Every other kind posts the received BlogUiState
 * to the view model's blog posts.
 */
package com.torberio.scoop.presentation.store.viewModel;

import com.torberio.scoop.data.local.entity.account.AccountEntity;

import app.data.auth.OtpDeauthorizationRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import app.ui.collection.state.BlogUiState;

public final class StoreViewModelCollector implements FlowCollector {
    public final int kind;
    public final StoreViewModel viewModel;

    public StoreViewModelCollector(StoreViewModel storeViewModel, int i) {
        this.kind = i;
        this.viewModel = storeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                // Create the local account when none is stored yet
                if (((AccountEntity) obj) == null) {
                    StoreViewModel storeViewModel = this.viewModel;
                    // The DAO takes an array, so the single new entity is wrapped in a one-element
                    // array.
                    Object insertAccount = ((OtpDeauthorizationRepository) storeViewModel.getLoginRepository()).getAccountDao().insertAccount(new AccountEntity[]{new AccountEntity(storeViewModel.getUserPreferences().getDeviceLabel())}, continuation);
                    // If the insert suspends, its marker must be returned so the coroutine can
                    // resume later; otherwise the insert has finished and Unit is returned.
                    return insertAccount == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertAccount : unit;
                }
                return unit;
            default:
                this.viewModel.getBlogPosts().postValue((BlogUiState) obj);
                return Unit.INSTANCE;
        }
    }
}
