package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;

/**
 * {@link ViewBinding}: represents a layout of a view, with direct references to view elements
 **/
public final class ItemDetailImagePreviewBinding implements ViewBinding {
    /**
     * rootView and ivPreview always hold the same ImageView object. The layout is that single
     * view, with no children to look up.
     */
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivPreview;

    private ItemDetailImagePreviewBinding(@NonNull ImageView rootView,
            @NonNull ImageView ivPreview
    ) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    /**
     * Inflates the bindings from layout xml
     *
     * @param inflater pass <code>LayoutInflater</code> object for inflating views in the relevant Context.
     * @return the bindings
     */

    @NonNull
    public static ItemDetailImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates bindings from layout xml File
     *
     * @param inflater pass <code>LayoutInflater</code> object for inflating views in the relevant Context.
     * @param parent   A view group used only to provide LayoutParams values for the root of the returned hierarchy
     * @param attachToParent whether the inflated hierarchy should be attached to the parent.
     * @return the bindings
     */
    @NonNull
    public static ItemDetailImagePreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies LayoutParams unless attachToParent is true, in which case it must
        // not be null.
        View root = inflater.inflate(LayoutIds.item_detail_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemDetailImagePreviewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, and casting null succeeds in Java. Without this
        // check, a binding whose two fields are null would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not an ImageView throws ClassCastException here.
        return new ItemDetailImagePreviewBinding(
                (ImageView) rootView,
                (ImageView) rootView
        );
    }
}
