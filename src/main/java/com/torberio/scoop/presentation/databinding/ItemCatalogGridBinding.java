/*
 * Wraps one inflated catalog grid item so callers reach its cover image, download and more icons,
 * progress bar, text views and more-button area through typed final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which looks up each required child in a fixed
 * order. It builds an instance only when every child is found and throws otherwise. Attaching to a
 * parent happens only through the explicit addView call in inflate, never inside the inflater
 * call.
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

public final class ItemCatalogGridBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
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
  public final View viewMore;

  private ItemCatalogGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCatalog,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMore, @NonNull ProgressBar progressItem,
      @NonNull TextView tvAuthor, @NonNull TextView tvCatalogName, @NonNull TextView tvFormat,
      @NonNull View viewMore) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.progressItem = progressItem;
    this.tvAuthor = tvAuthor;
    this.tvCatalogName = tvCatalogName;
    this.tvFormat = tvFormat;
    this.viewMore = viewMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item root itself rather than the
    // parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutRes.item_catalog_grid, parent, false);
    // A true flag needs a non-null parent, because addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogGridBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that failed. For
    // example, if iv_catalog and iv_download are found but iv_more is not, id equals
    // ViewIds.iv_more and the exception names that resource.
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

      id = ViewIds.view_more;
      View viewMore = ChildViewFinder.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view message.
      return new ItemCatalogGridBinding((ConstraintLayout) rootView, ivCatalog, ivDownload, ivMore,
          progressItem, tvAuthor, tvCatalogName, tvFormat, viewMore);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
