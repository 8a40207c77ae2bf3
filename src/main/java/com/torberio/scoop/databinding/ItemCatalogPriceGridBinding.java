/*
 * Gives typed access to the cover image and seven text views of the item_catalog_price_grid
 * layout, rooted in a MaterialCardView. Either inflate method builds the tree from
 * LayoutIds.item_catalog_price_grid and passes the root to bind. bind looks up all eight children
 * in a fixed order, throws at the first missing one, and only then calls the private constructor.
 * The one-argument inflate delegates with no parent and no attaching, so the caller must add the
 * root to a container later.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ItemCatalogPriceGridBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as MaterialCardView, so card-specific calls need no
     * cast.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Bound through ViewIds.ivCatalog. If the layout is edited, the id in the XML has to match
     * this constant or bind will throw.
     */
    @NonNull
    public final ImageView ivCatalog;

    @NonNull
    public final TextView tvCatalogAuthor;

    @NonNull
    public final TextView tvCatalogReleaseDate;

    @NonNull
    public final TextView tvCatalogTitle;

    @NonNull
    public final TextView tvFormat;

    @NonNull
    public final TextView tvPercentageDiscount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceDiscount;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ItemCatalogPriceGridBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView ivCatalog,
            @NonNull TextView tvCatalogAuthor,
            @NonNull TextView tvCatalogReleaseDate,
            @NonNull TextView tvCatalogTitle,
            @NonNull TextView tvFormat,
            @NonNull TextView tvPercentageDiscount,
            @NonNull TextView tvPrice,
            @NonNull TextView tvPriceDiscount
    ) {
        this.rootView = rootView;
        this.ivCatalog = ivCatalog;
        this.tvCatalogAuthor = tvCatalogAuthor;
        this.tvCatalogReleaseDate = tvCatalogReleaseDate;
        this.tvCatalogTitle = tvCatalogTitle;
        this.tvFormat = tvFormat;
        this.tvPercentageDiscount = tvPercentageDiscount;
        this.tvPrice = tvPrice;
        this.tvPriceDiscount = tvPriceDiscount;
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
    public static ItemCatalogPriceGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with null and false, so the returned root has no parent and no LayoutParams
        // built from one.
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
    public static ItemCatalogPriceGridBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false means the inflater only reads parent for LayoutParams and returns the card
        // itself. Attaching happens separately below.
        View root = inflater.inflate(LayoutIds.item_catalog_price_grid, parent, false);
        // A true flag requires a non-null parent, because addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing-view exception can leave an
        // already-attached root inside parent.
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemCatalogPriceGridBinding bind(@NonNull View rootView) {
        // Set only just before a throw. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId;
        // The checks go in a fixed order, image first and tvPriceDiscount last. Only the first
        // failing id is reported, and later ones are never looked up.
        ImageView ivCatalog = (ImageView) ChildViewFinder.findChildViewById(rootView, ViewIds.ivCatalog);
        if (ivCatalog == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.ivCatalog);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvCatalogAuthor = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvCatalogAuthor);
        if (tvCatalogAuthor == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvCatalogAuthor);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvCatalogReleaseDate =
                (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvCatalogReleaseDate);
        if (tvCatalogReleaseDate == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvCatalogReleaseDate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvCatalogTitle = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tvCatalogTitle);
        if (tvCatalogTitle == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tvCatalogTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The price-related children from tv_format to tv_price_discount are bound through
        // snake_case ViewIds constants, while the earlier ones use camelCase. Renaming an id in
        // the layout means updating the matching constant here.
        TextView tvFormat = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_format);
        if (tvFormat == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_format);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvPercentageDiscount =
                (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_percentage_discount);
        if (tvPercentageDiscount == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_percentage_discount);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvPrice = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_price);
        if (tvPrice == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_price);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Each cast is unchecked until run time, so a view of the wrong type under this id throws
        // ClassCastException rather than NullPointerException.
        TextView tvPriceDiscount = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_price_discount);
        if (tvPriceDiscount == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_price_discount);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast to MaterialCardView is the last check. A root of another type fails here
        // only after all eight child lookups have succeeded.
        return new ItemCatalogPriceGridBinding(
                (MaterialCardView) rootView,
                ivCatalog,
                tvCatalogAuthor,
                tvCatalogReleaseDate,
                tvCatalogTitle,
                tvFormat,
                tvPercentageDiscount,
                tvPrice,
                tvPriceDiscount
        );
    }
}
