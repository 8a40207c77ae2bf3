/*
 * Gives typed access to a button, a vertical divider, a LinearLayout section and three text views
 * of the item_highlight layout, rooted in a ConstraintLayout. The inflate overloads build the tree
 * from LayoutIds.item_highlight and pass its root to bind. bind resolves the six children by id,
 * stopping with a NullPointerException at the first missing one, then calls the private
 * constructor. A binding is created only through bind, so every public field is non-null once an
 * instance exists.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * {@link ViewBinding}: represents a layout of a view, with direct references to view elements
 **/
public final class ItemHighlightBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAddNote;

    @NonNull
    public final MaterialDivider dividerVertical;

    /**
     * Held as a LinearLayout container. Its children, other than the ones bound here, are not
     * tracked by this binding.
     */
    @NonNull
    public final LinearLayout sectionContent;

    @NonNull
    public final TextView tvContentBottom;

    @NonNull
    public final TextView tvContentHeader;

    @NonNull
    public final TextView tvContentHighlight;

    /**
     * Private, so construction goes only through bind and its null checks.
     */
    private ItemHighlightBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAddNote,
            @NonNull MaterialDivider dividerVertical,
            @NonNull LinearLayout sectionContent,
            @NonNull TextView tvContentBottom,
            @NonNull TextView tvContentHeader,
            @NonNull TextView tvContentHighlight
    ) {
        this.rootView = rootView;
        this.btnAddNote = btnAddNote;
        this.dividerVertical = dividerVertical;
        this.sectionContent = sectionContent;
        this.tvContentBottom = tvContentBottom;
        this.tvContentHeader = tvContentHeader;
        this.tvContentHighlight = tvContentHighlight;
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
    public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no LayoutParams from a parent and no attaching, so the
        // caller places the root itself.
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
    public static ItemHighlightBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflater from attaching, so it returns the highlight root itself rather
        // than parent. parent is still used for LayoutParams.
        View root = inflater.inflate(LayoutIds.item_highlight, parent, false);
        // A true flag needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child throws even though the root may
        // already be inside parent.
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemHighlightBinding bind(@NonNull View rootView) {
        String missingId;
        // The checks follow a fixed order, btnAddNote first and tvContentHighlight last. Only the
        // first missing id is named, because the throw ends bind.
        MaterialButton btnAddNote = (MaterialButton) ChildViewFinder.findChildViewById(rootView, ViewIds.btnAddNote);
        if (btnAddNote == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.btnAddNote);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        MaterialDivider dividerVertical =
                (MaterialDivider) ChildViewFinder.findChildViewById(rootView, ViewIds.dividerVertical);
        if (dividerVertical == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.dividerVertical);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the view under sectionContent to be a LinearLayout. Any other type
        // throws ClassCastException at this point.
        LinearLayout sectionContent =
                (LinearLayout) ChildViewFinder.findChildViewById(rootView, ViewIds.sectionContent);
        if (sectionContent == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.sectionContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvContentBottom = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvContentBottom);
        if (tvContentBottom == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvContentBottom);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvContentHeader = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvContentHeader);
        if (tvContentHeader == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvContentHeader);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvContentHighlight =
                (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvContentHighlight);
        if (tvContentHighlight == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvContentHighlight);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout only after all six children are found, so a root of
        // another type fails here with ClassCastException.
        return new ItemHighlightBinding(
                (ConstraintLayout) rootView,
                btnAddNote,
                dividerVertical,
                sectionContent,
                tvContentBottom,
                tvContentHeader,
                tvContentHighlight
        );
    }
}
