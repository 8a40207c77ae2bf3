/*
 * Gives typed access to the delete button, the guideline and three text views of the item_bookmark
 * layout, so callers do not have to look each one up again. Both inflate methods build the view
 * tree from LayoutIds.item_bookmark and hand its root to bind. bind resolves every child by id,
 * throws a NullPointerException at the first one it cannot find, and only then calls the private
 * constructor. Every field is final and set once, so a binding always refers to a single inflated
 * tree.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.button.MaterialButton;

/**
 * {@link ViewBinding}: represents a layout of a view, with direct references to view elements
 **/
public final class ItemBookmarkBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose covariant return type gives callers a
     * ConstraintLayout without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same view object that bind found inside the root tree, so listeners set on it
     * act on the displayed button.
     */
    @NonNull
    public final MaterialButton btnDeleteBookmark;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView tvBookmarkDescription;

    @NonNull
    public final TextView tvBookmarkPosition;

    @NonNull
    public final TextView tvBookmarkTitle;

    /**
     * Private, so a binding can only come from bind, which has already checked every child for
     * null before this runs.
     */
    private ItemBookmarkBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDeleteBookmark,
            @NonNull Guideline guideline,
            @NonNull TextView tvBookmarkDescription,
            @NonNull TextView tvBookmarkPosition,
            @NonNull TextView tvBookmarkTitle
    ) {
        this.rootView = rootView;
        this.btnDeleteBookmark = btnDeleteBookmark;
        this.guideline = guideline;
        this.tvBookmarkDescription = tvBookmarkDescription;
        this.tvBookmarkPosition = tvBookmarkPosition;
        this.tvBookmarkTitle = tvBookmarkTitle;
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
    public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build LayoutParams for the
        // root until the view is added somewhere later.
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
    public static ItemBookmarkBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false lets the inflater use parent only for LayoutParams. Attaching is done by
        // hand below, which keeps root pointing at the layout's own root rather than at parent,
        // which inflate would return if asked to attach.
        View root = inflater.inflate(LayoutIds.item_bookmark, parent, false);
        // When attachToParent is true, parent must be non-null despite its annotation, because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a child is missing the exception is thrown while the
        // view may already be inside parent.
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemBookmarkBinding bind(@NonNull View rootView) {
        // Assigned only on a failure path, just before the throw, to name the missing id in the
        // message.
        String missingId;
        // Lookups run in a fixed order and stop at the first missing id, so the message names only
        // that view. Each cast throws ClassCastException if the view under that id has a different
        // type.
        MaterialButton btnDeleteBookmark =
                (MaterialButton) ChildViewFinder.findChildViewById(rootView, ViewIds.btnDeleteBookmark);
        if (btnDeleteBookmark == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.btnDeleteBookmark);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        Guideline guideline = (Guideline) ChildViewFinder.findChildViewById(rootView, ViewIds.guideline);
        if (guideline == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.guideline);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvBookmarkDescription =
                (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvBookmarkDescription);
        if (tvBookmarkDescription == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvBookmarkDescription);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvBookmarkPosition =
                (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvBookmarkPosition);
        if (tvBookmarkPosition == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvBookmarkPosition);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvBookmarkTitle = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvBookmarkTitle);
        if (tvBookmarkTitle == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvBookmarkTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a root
        // of another type, even when every child was found.
        return new ItemBookmarkBinding(
                (ConstraintLayout) rootView,
                btnDeleteBookmark,
                guideline,
                tvBookmarkDescription,
                tvBookmarkPosition,
                tvBookmarkTitle
        );
    }
}
