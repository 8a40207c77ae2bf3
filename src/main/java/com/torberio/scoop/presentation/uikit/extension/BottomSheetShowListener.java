/*
 * Runs bottom sheet setup when the dialog is shown. The stored options, the sheet and the shown
 * dialog interface are all forwarded to BottomSheetExtensionKt.onSetupShow.
 */
package com.torberio.scoop.presentation.uikit.extension;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final boolean cancelable;
    public final boolean fullHeight;
    public final BottomSheetDialog sheet;
    public final boolean showClose;
    public final int style;

    /**
     * Parameter order differs from the order onSetupShow expects. Style comes second here, but
     * onSetupShow takes cancelable first, then style, then fullHeight and showClose.
     */
    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog, int style, boolean cancelable, boolean fullHeight, boolean showClose) {
        this.cancelable = cancelable;
        this.style = style;
        this.fullHeight = fullHeight;
        this.showClose = showClose;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = this.sheet;
        BottomSheetExtensionKt.onSetupShow(this.cancelable, this.style, this.fullHeight, this.showClose, bottomSheetDialog, dialogInterface);
    }
}
