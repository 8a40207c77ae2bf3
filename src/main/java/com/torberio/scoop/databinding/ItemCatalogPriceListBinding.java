/*
 * Gives typed access to the cover image and six text views of the item_catalog_price_list layout,
 * rooted in a ConstraintLayout. Both inflate overloads build the tree from
 * LayoutIds.item_catalog_price_list and forward the root to bind. bind resolves each child by id
 * in turn, throws at the first one absent, and then builds the binding through the private
 * constructor. The fields are final, so one binding always refers to the views of a single
 * inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

/**
 * {@link ViewBinding}: represents a layout of a view, with direct references to view elements
 **/
public final class ItemCatalogPriceListBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCatalog;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCatalogName;

    @NonNull
    public final TextView tvFormat;

    @NonNull
    public final TextView tvPercentageDiscount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceDiscount;

    /**
     * Private, so every instance is produced by bind after all seven children were found.
     */
    private ItemCatalogPriceListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCatalog,
            @NonNull TextView tvAuthor,
            @NonNull TextView tvCatalogName,
            @NonNull TextView tvFormat,
            @NonNull TextView tvPercentageDiscount,
            @NonNull TextView tvPrice,
            @NonNull TextView tvPriceDiscount
    ) {
        this.rootView = rootView;
        this.ivCatalog = ivCatalog;
        this.tvAuthor = tvAuthor;
        this.tvCatalogName = tvCatalogName;
        this.tvFormat = tvFormat;
        this.tvPercentageDiscount = tvPercentageDiscount;
        this.tvPrice = tvPrice;
        this.tvPriceDiscount = tvPriceDiscount;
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
    public static ItemCatalogPriceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Calling with a null parent and false skips both LayoutParams from a parent and
        // attaching.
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
    public static ItemCatalogPriceListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is told not to attach so that it returns the layout's root instead of
        // parent. Attaching, when requested, follows as a separate step.
        View root = inflater.inflate(LayoutIds.item_catalog_price_list, parent, false);
        // If attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Children are resolved after the root is added, so a failure here can occur with the view
        // already placed in parent.
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemCatalogPriceListBinding bind(@NonNull View rootView) {
        // Holds the resource name of the first missing id. It is used only to build the exception
        // message.
        String missingId;
        // Lookups run from ivCatalog to tvPriceDiscount, and the first missing one ends bind with
        // a NullPointerException naming that id, so later ids go unchecked.
        ImageView ivCatalog = (ImageView) ChildViewFinder.findChildViewById(rootView, ViewIds.iv_catalog);
        if (ivCatalog == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.iv_catalog);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvAuthor = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_author);
        if (tvAuthor == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_author);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvCatalogName = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_catalog_name);
        if (tvCatalogName == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_catalog_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // tv_format, tv_percentage_discount, tv_price and tv_price_discount are the same ViewIds
        // constants the grid binding uses, so both layouts must declare views under those ids.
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
        TextView tvPriceDiscount = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_price_discount);
        if (tvPriceDiscount == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_price_discount);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root to ConstraintLayout comes last, so a root of a different type throws
        // ClassCastException only after every child lookup has passed.
        return new ItemCatalogPriceListBinding(
                (ConstraintLayout) rootView,
                ivCatalog,
                tvAuthor,
                tvCatalogName,
                tvFormat,
                tvPercentageDiscount,
                tvPrice,
                tvPriceDiscount
        );
    }
}
