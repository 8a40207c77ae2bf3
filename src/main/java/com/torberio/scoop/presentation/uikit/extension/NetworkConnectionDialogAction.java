/*
 * Wraps a reload action for the network connection bottom sheet. The delegate and the dialog are
 * both passed to one of two reload handlers chosen by kind.
 */
package com.torberio.scoop.presentation.uikit.extension;

import functions.ActionCallback;

import com.torberio.scoop.presentation.uikit.bottomsheet.NetworkConnectionBottomSheetDialog;

public final class NetworkConnectionDialogAction implements ActionCallback {
    public final int kind;
    public final ActionCallback delegate;
    public final NetworkConnectionBottomSheetDialog dialog;

    public NetworkConnectionDialogAction(ActionCallback actionCallback, NetworkConnectionBottomSheetDialog networkConnectionBottomSheetDialog, int i) {
        this.kind = i;
        this.delegate = actionCallback;
        this.dialog = networkConnectionBottomSheetDialog;
    }

    @Override
    public final Object invoke() {
        // Only 0 is told apart. Kind 0 goes to the first dialog variant, and every other value,
        // such as 1 or -1, goes to the second.
        switch (this.kind) {
            case 0:
                return BottomSheetExtensionKt$showNetworkConnectionDialog$1.onReloadClicked(this.delegate, this.dialog);
            default:
                return BottomSheetExtensionKt$showNetworkConnectionDialog$2.onReloadClicked(this.delegate, this.dialog);
        }
    }
}
