/*
 * Collects ResetPasswordViewModel.UiState values from a flow and applies each one to
 * ResetPasswordActivity's views.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class ResetPasswordUiStateCollector implements FlowCollector {
    public final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordUiStateCollector(ResetPasswordActivity resetPasswordActivity) {
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The cast expects the flow to emit only UiState; any other type would throw
        // ClassCastException here.
        ResetPasswordViewModel.UiState uiState = (ResetPasswordViewModel.UiState) obj;
        // Each emission first runs the new-password handling and then enables or disables the save
        // button from isSaveEnabled.
        ResetPasswordActivity._access$handleRequireNewPassword(this.resetPasswordActivity, uiState);
        ResetPasswordActivity._access$getBinding(this.resetPasswordActivity).btnSave.setEnabled(uiState.isSaveEnabled());
        // Returns Unit.INSTANCE once both view updates have run.
        return Unit.INSTANCE;
    }
}
