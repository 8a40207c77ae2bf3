/*
 * Defers one of four view-extension steps as a Runnable, each given the stored suspend action and
 * view. Kind 0 restores scale after a click, 1 runs the animated safe click and 2 the click
 * callback. Any other value restores scale and then clicks safely.
 */
package com.torberio.scoop.presentation.uikit.extension;

import functions.SuspendFunction1;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final SuspendFunction1 action;
    public final View view;

    public ViewRunnable(SuspendFunction1 suspendFunction1, View view, int i) {
        this.kind = i;
        this.action = suspendFunction1;
        this.view = view;
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs.
     */
    public ViewRunnable(View view, SuspendFunction1 suspendFunction1, int i) {
        this.kind = i;
        this.view = view;
        this.action = suspendFunction1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewExtensionKt.restoreScaleAfterClick(this.action, this.view);
                return;
            case 1:
                ViewExtensionKt.invokeSafeAnimatedClick(this.action, this.view);
                return;
            case 2:
                ViewExtensionKt.invokeClickCallback(this.action, this.view);
                return;
            default:
                ViewExtensionKt.restoreScaleThenClickSafe(this.action, this.view);
                return;
        }
    }
}
