/*
 * Handles the save result for FavoriteCategoryActivity. Every non-null result stops the save
 * button's loading state; Success opens MainActivity, Error shows its exception in a toast, and
 * any other state shows a "not found" toast.
 */
package com.torberio.scoop.presentation.favoritecategory;

import kotlin.jvm.functions.Function1;

import com.torberio.scoop.domain.model.base.DomainResource;
import com.torberio.scoop.presentation.main.MainActivity;
import com.torberio.scoop.presentation.uikit.extension.ViewExtensionKt;

import kotlin.Unit;

public final class FavoriteCategoryResultObserver implements Function1<Object, Object> {
    public final FavoriteCategoryActivity activity;

    public FavoriteCategoryResultObserver(FavoriteCategoryActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final Object invoke(Object result) {
        // A null result leaves the button and the screen unchanged.
        if (result != null) {
            DomainResource resource = (DomainResource) result;
            FavoriteCategoryActivity._access$getBinding(activity).btnSave.setLoading(false);
            if (resource instanceof DomainResource.Success) {
                MainActivity.Companion.start(activity);
            } else if (resource instanceof DomainResource.Error) {
                ViewExtensionKt.showToastErrorMessage(activity, ((DomainResource.Error) resource).getException());
            } else {
                ViewExtensionKt.showToastErrorMessage(activity, new Exception("not found"));
            }
        }
        // Always returns Unit.INSTANCE, whatever the result was.
        return Unit.INSTANCE;
    }

}
