/*
 * Sends view clicks to one of three handlers chosen by kind. Kind 0 goes to invokeCheckBoxClick,
 * kind 1 to invokeChipClick, and anything else to scaleDownOnClick.
 */
package com.torberio.scoop.presentation.uikit.extension;

import functions.ActionCallback;
import functions.SuspendFunction1;

import android.view.View;

import result.CachedChunk;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Declared as CachedChunk but cast to ActionCallback or SuspendFunction1 on click. The object
     * passed in must also implement the type its kind expects.
     */
    public final CachedChunk target;

    public ViewClickListener(CachedChunk cachedChunk, int i) {
        this.kind = i;
        this.target = cachedChunk;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewExtensionKt.invokeCheckBoxClick((ActionCallback) this.target, view);
                return;
            case 1:
                ViewExtensionKt.invokeChipClick((ActionCallback) this.target, view);
                return;
            default:
                ViewExtensionKt.scaleDownOnClick((SuspendFunction1) this.target, view);
                return;
        }
    }
}
