/*
 * Holds typed references to the collection item layout: a ConstraintLayout root with a more icon,
 * three thumbnail images and two texts for the count and the title. Both inflate overloads build
 * the layout and pass its root to bind, which looks up the six children by id in a fixed order and
 * throws on the first one missing. The three thumbnails are separate fields, not an array, so code
 * that fills them addresses each one by name.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemMyCollectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * First of three fixed thumbnail slots; the layout supplies exactly these three, and bind
   * requires all of them.
   */
  @NonNull
  public final ImageView thumbnail1;

  @NonNull
  public final ImageView thumbnail2;

  @NonNull
  public final ImageView thumbnail3;

  @NonNull
  public final TextView tvCountCollection;

  @NonNull
  public final TextView tvTitleCollection;

  private ItemMyCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView thumbnail1, @NonNull ImageView thumbnail2, @NonNull ImageView thumbnail3,
      @NonNull TextView tvCountCollection, @NonNull TextView tvTitleCollection) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.thumbnail1 = thumbnail1;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
    this.tvCountCollection = tvCountCollection;
    this.tvTitleCollection = tvTitleCollection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be made for the root; adding it to the parent
    // is done just below, and only when requested.
    View root = inflater.inflate(LayoutRes.item_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is iv_more, thumbnail_1, thumbnail_2, thumbnail_3, tv_count_collection,
   * tv_title_collection. If thumbnail_2 is absent, id still holds thumbnail_2 when the block is
   * left, so the error names it, and thumbnail_3 and the two texts are never searched.
   */
  @NonNull
  public static ItemMyCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_more;
      ImageView ivMore = ChildViewFinder.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.thumbnail_1;
      ImageView thumbnail1 = ChildViewFinder.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }

      id = ViewIds.thumbnail_2;
      ImageView thumbnail2 = ChildViewFinder.findChildViewById(rootView, id);
      if (thumbnail2 == null) {
        break missingId;
      }

      id = ViewIds.thumbnail_3;
      ImageView thumbnail3 = ChildViewFinder.findChildViewById(rootView, id);
      if (thumbnail3 == null) {
        break missingId;
      }

      id = ViewIds.tv_count_collection;
      TextView tvCountCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCountCollection == null) {
        break missingId;
      }

      id = ViewIds.tv_title_collection;
      TextView tvTitleCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleCollection == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after all six lookups have passed.
      return new ItemMyCollectionBinding((ConstraintLayout) rootView, ivMore, thumbnail1, thumbnail2,
          thumbnail3, tvCountCollection, tvTitleCollection);
    }
    // Maps the id from the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
