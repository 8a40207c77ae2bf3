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
public final class ItemBlogPostBinding implements ViewBinding {
    /**
     * The root is typed as MaterialCardView so getRoot() returns that type. bind() casts whatever
     * view it receives, so a layout whose top element is any other type fails there with
     * ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind(), which has already checked every child for
     * null before this runs.
     */
    private ItemBlogPostBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView ivBanner,
            @NonNull TextView tvDate,
            @NonNull TextView tvDesc,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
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
    public static ItemBlogPostBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemBlogPostBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build the root's LayoutParams
        // from parent without adding the view; attaching is done explicitly below. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.item_blog_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    @SuppressWarnings("NullableProblems")
    public static ItemBlogPostBinding bind(@NonNull View rootView) {
        // The lookups run in field order and stop at the first missing view, so one call reports
        // only one missing id. The message holds that id's full resource name from
        // getResourceName.
        String missingId;
        ImageView ivBanner = (ImageView) ChildViewFinder.findChildViewById(rootView, ViewIds.iv_banner);
        if (ivBanner == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.iv_banner);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvDate = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_date);
        if (tvDate == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_date);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvDesc = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_desc);
        if (tvDesc == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_desc);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvTitle = (TextView) ChildViewFinder.findChildViewById(rootView, ViewIds.tv_title);
        if (tvTitle == null) {
            missingId = rootView.getResources().getResourceName(ViewIds.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemBlogPostBinding(
                (MaterialCardView) rootView,
                ivBanner,
                tvDate,
                tvDesc,
                tvTitle
        );
    }
}
