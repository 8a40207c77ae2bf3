/*
 * Binds one book item in a content list. Its children match the catalog grid item: a cover image,
 * download and more icons, a progress bar, title, author and format text, and a more control. Here
 * the more control is held as an ImageView. inflate creates the layout and always returns bind of
 * the new root. bind resolves eight required children in a fixed order and stops at the first
 * absent one, which it reports by resource name. Only when all are present does it construct the
 * binding.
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

public final class ItemContentBooksItemBinding {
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

  /**
   * Unlike the grid item's view_more, this one is typed as ImageView, so image methods are
   * available without a cast.
   */
  @NonNull
  public final ImageView viewMore;

  private ItemContentBooksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCatalog, @NonNull ImageView ivDownload, @NonNull ImageView ivMore,
      @NonNull ProgressBar progressItem, @NonNull TextView tvAuthor, @NonNull TextView tvCatalogName,
      @NonNull TextView tvFormat, @NonNull ImageView viewMore) {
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
  public static ItemContentBooksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBooksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the item's own view. A non-null parent
    // only contributes layout params.
    View root = inflater.inflate(LayoutRes.item_content_books_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBooksItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is updated before every lookup, so a break leaves the failing child's id for the message.
    // For example, if only view_more is missing, the first seven lookups succeed and the exception
    // names view_more.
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

      // The lookup result is stored as an ImageView, which matches the field's type.
      id = ViewIds.view_more;
      ImageView viewMore = ChildViewFinder.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // Reached only after all eight children are found. The ConstraintLayout cast can still throw
      // ClassCastException if the root has a different type.
      return new ItemContentBooksItemBinding((ConstraintLayout) rootView, ivCatalog, ivDownload,
          ivMore, progressItem, tvAuthor, tvCatalogName, tvFormat, viewMore);
    }
    // Converts the id of the failed lookup into its resource name so the exception text identifies
    // the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
