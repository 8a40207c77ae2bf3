/*
 * Turns a received Pair2 into an error toast. For kind 0 the toast is shown through an Activity,
 * and for any other kind through a Fragment.
 */
package com.torberio.scoop.presentation.uikit.extension;

import functions.SuspendFunction1;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import result.Pair2;

public final class ContextFunction implements SuspendFunction1 {
    public final int kind;
    /**
     * Held as Object so one class serves both hosts. The kind must match the real type, or the
     * cast in invoke throws.
     */
    public final Object target;

    public ContextFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ViewExtensionKt.showActivityPairErrorToast((Activity) this.target, (Pair2) obj);
            default:
                return ViewExtensionKt.showFragmentPairErrorToast((Fragment) this.target, (Pair2) obj);
        }
    }
}
