package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

/**
 * {@link ViewBinding}: represents a layout of a view, with direct references to view elements
 **/
public final class ItemCarouselImageBinding implements ViewBinding {
    /**
     * Only one child is required. The root must be a ConstraintLayout for the cast in bind() to
     * succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    private ItemCarouselImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the bindings from layout xml
     *
     * @param inflater pass <code>LayoutInflater</code> object for inflating views in the relevant Context.
     * @return the bindings
     */

    @NonNull
    public static ItemCarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemCarouselImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attach set to false, parent only supplies LayoutParams. A null parent is valid only
        // when attachToParent is false.
        View root = inflater.inflate(LayoutIds.item_carousel_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemCarouselImageBinding bind(@NonNull View rootView) {
        String missingId;
        // The field is named imageView but the lookup uses ViewIds.image_view. The id, not the
        // field name, decides which view the layout must contain.
        ImageView imageView = (ImageView) ChildViewFinder.findChildViewById(rootView, ViewIds.image_view);
        if (imageView == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemCarouselImageBinding(
                (ConstraintLayout) rootView,
                imageView
        );
    }
}
