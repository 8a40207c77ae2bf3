/*
 * Observes an EbookResult for ProfileSubMenuActivity. A success closes the activity, and an error
 * shows its message as a toast.
 */
package com.torberio.scoop.presentation.profile;

import com.torberio.scoop.presentation.uikit.extension.ViewExtensionKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import result.EbookResult;

public final class SubMenuStateObserver implements Function1<Object, Object> {
    public final ProfileSubMenuActivity activity;

    public SubMenuStateObserver(ProfileSubMenuActivity subMenuActivity) {
        this.activity = subMenuActivity;
    }

    @Override
    public final Object invoke(Object o) {
        // A null value is ignored and still returns the unit result.
        if (o != null) {
            EbookResult result = (EbookResult) o;
            if (result instanceof EbookResult.EbookResultSuccess) {
                this.activity.finish();
            } else if (result instanceof EbookResult.EbookResultError) {
                ViewExtensionKt.showToastErrorMessage(this.activity, ((EbookResult.EbookResultError) result).getException());
            } else {
                // Reached only by an EbookResult subtype other than success or error.
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
