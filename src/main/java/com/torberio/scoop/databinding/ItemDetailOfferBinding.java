package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.card.MaterialCardView;

/**
 * {@link ViewBinding}: represents a layout of a view, with direct references to view elements
 **/
public final class ItemDetailOfferBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * cardView is the same object as rootView. bind() passes the root twice, so no separate card
     * view exists in the layout.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView tvOfferName;

    private ItemDetailOfferBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardView,
            @NonNull TextView tvOfferName
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvOfferName = tvOfferName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the bindings from layout xml
     *
     * @param inflater pass <code>LayoutInflater</code> object for inflating views in the relevant Context.
     * @return the bindings
     */

    @NonNull
    public static ItemDetailOfferBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemDetailOfferBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false so that addView is called only when asked. A null parent is valid only
        // when attachToParent is false.
        View root = inflater.inflate(LayoutIds.item_detail_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemDetailOfferBinding bind(@NonNull View rootView) {
        // The root is cast before the child lookup. A root that is not a MaterialCardView throws
        // ClassCastException before any missing-id check runs.
        MaterialCardView cardView = (MaterialCardView) rootView;
        String missingId;
        // This is the only child that must exist. If it is missing, the NullPointerException
        // carries the resource name of ViewIds.tvOfferName.
        TextView tvOfferName = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvOfferName);
        if (tvOfferName == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvOfferName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemDetailOfferBinding(
                cardView,
                cardView,
                tvOfferName
        );
    }
}
