/*
 * Wraps a suspend function as a view callback. The argument is cast to View and passed with the
 * delegate to invokeSafeClick for kind 0, or to scaleDownThenClickSafe for any other kind.
 */
package com.torberio.scoop.presentation.uikit.extension;

import functions.SuspendFunction1;

import android.view.View;

public final class ViewFunction implements SuspendFunction1 {
    public final int kind;
    public final SuspendFunction1 delegate;

    public ViewFunction(int i, SuspendFunction1 suspendFunction1) {
        this.kind = i;
        this.delegate = suspendFunction1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts, so a non-View argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ViewExtensionKt.invokeSafeClick(this.delegate, (View) obj);
            default:
                return ViewExtensionKt.scaleDownThenClickSafe(this.delegate, (View) obj);
        }
    }
}
