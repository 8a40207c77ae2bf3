/*
 * Routes a click to one of two handlers, picked by the constructor that built the listener. The
 * bottom-sheet constructor sets kind 0 and sends clicks to onErrorActionClicked. The LinearLayout
 * constructor sets kind 1 and sends them to onRadioButtonClick.
 */
package com.torberio.scoop.presentation.uikit.extension;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import functions.ActionCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExtensionClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionCallback action;
    /**
     * Typed as KeyEvent.Callback because both BottomSheetDialog and LinearLayout implement it.
     * onClick casts it back according to kind, so kind and target must always be set together.
     */
    public final KeyEvent.Callback target;

    public ExtensionClickListener(ActionCallback actionCallback, LinearLayout linearLayout) {
        this.kind = 1;
        this.action = actionCallback;
        this.target = linearLayout;
    }

    public ExtensionClickListener(BottomSheetDialog bottomSheetDialog, ActionCallback actionCallback) {
        this.kind = 0;
        this.target = bottomSheetDialog;
        this.action = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomSheetExtensionKt.onErrorActionClicked((BottomSheetDialog) this.target, this.action, view);
                return;
            default:
                ViewExtensionKt.onRadioButtonClick(this.action, (LinearLayout) this.target, view);
                return;
        }
    }
}
