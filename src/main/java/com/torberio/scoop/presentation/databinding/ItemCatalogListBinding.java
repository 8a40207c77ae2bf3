/*
 * Binds one list-style catalog row. Its nine required children include a cover image, download and
 * more icons, a progress bar, four text views including a percentage label, and a plain view for
 * the more area. Callers either inflate the row, which always passes the new root to bind, or call
 * bind on an existing root. bind resolves the children in a fixed order and throws at the first
 * absent one. It constructs the binding only after all nine are found.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCatalogListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ProgressBar progressItem;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCatalogName;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvPercentage;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View viewMore;

  private ItemCatalogListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCatalog,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMore, @NonNull ProgressBar progressItem,
      @NonNull TextView tvAuthor, @NonNull TextView tvCatalogName, @NonNull TextView tvFormat,
      @NonNull TextView tvPercentage, @NonNull View viewMore) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.progressItem = progressItem;
    this.tvAuthor = tvAuthor;
    this.tvCatalogName = tvCatalogName;
    this.tvFormat = tvFormat;
    this.tvPercentage = tvPercentage;
    this.viewMore = viewMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself, so root is the row's own view and not the
    // parent.
    View root = inflater.inflate(LayoutRes.item_catalog_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Before each lookup, id takes that child's id, so the id of the failing lookup is still there
    // when the block breaks. For example, if every child but tv_percentage is present, id equals
    // ViewIds.tv_percentage and the message names it.
    missingId: {
      id = ViewIds.iv_catalog;
      ImageView ivCatalog = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = ViewIds.iv_download;
      ImageView ivDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ChildViewFinder.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.progressItem;
      ProgressBar progressItem = ChildViewFinder.findChildViewById(rootView, id);
      if (progressItem == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      TextView tvAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_catalog_name;
      TextView tvCatalogName = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCatalogName == null) {
        break missingId;
      }

      id = ViewIds.tv_format;
      TextView tvFormat = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      // Checked after tv_format and before view_more. If both tv_percentage and view_more are
      // missing, only tv_percentage is reported.
      id = ViewIds.tv_percentage;
      TextView tvPercentage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = ViewIds.view_more;
      View viewMore = ChildViewFinder.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine children are found. A root of
      // another type throws ClassCastException here.
      return new ItemCatalogListBinding((ConstraintLayout) rootView, ivCatalog, ivDownload, ivMore,
          progressItem, tvAuthor, tvCatalogName, tvFormat, tvPercentage, viewMore);
    }
    // Turns the numeric id left from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
