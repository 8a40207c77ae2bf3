/*
 * Holds typed references to the six TextViews of R.layout.dialog_fragment_item_choice_collection
 * under a LinearLayout root. Instances come only from bind, which both inflate overloads call
 * after building the tree. bind resolves the children in field order and constructs the binding
 * only once every one is found. Nothing changes after construction.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_fragment_item_choice_collection layout. bind throws naming the first view it does not find. */
public final class DialogFragmentItemChoiceCollectionBinding implements ViewBinding {
  /**
   * This is the same object bind received, so getRoot returns the layout's own root, never the
   * parent it may have been added to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddToCollection;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteFromCollection;

  @NonNull
  public final TextView tvSeeDetailProduct;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentItemChoiceCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddToCollection, @NonNull TextView tvDelete, @NonNull TextView tvDeleteFromCollection, @NonNull TextView tvSeeDetailProduct, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddToCollection = tvAddToCollection;
    this.tvDelete = tvDelete;
    this.tvDeleteFromCollection = tvDeleteFromCollection;
    this.tvSeeDetailProduct = tvSeeDetailProduct;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentItemChoiceCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so a caller
    // that adds the root somewhere later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentItemChoiceCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and from returning parent in place
    // of the new root, which bind needs as its argument.
    View root = inflater.inflate(R.layout.dialog_fragment_item_choice_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentItemChoiceCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before looking up; a null result jumps past the constructor call with id
    // still naming that view.
    missingId: {
      id = R.id.tv_add_to_collection;
      TextView tvAddToCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAddToCollection == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_from_collection;
      TextView tvDeleteFromCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDeleteFromCollection == null) {
        break missingId;
      }

      id = R.id.tv_see_detail_product;
      TextView tvSeeDetailProduct = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSeeDetailProduct == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // R.id.tvTitle is also looked up by other bindings in this package; which view is found
      // depends only on the rootView passed in.
      id = R.id.tvTitle;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, so bind must
      // receive the layout root rather than a wrapper.
      return new DialogFragmentItemChoiceCollectionBinding((LinearLayout) rootView, tvAddToCollection, tvDelete, tvDeleteFromCollection, tvSeeDetailProduct, tvShare, tvTitle);
    }
    // Example: if tv_delete is absent, tv_add_to_collection has already been found, id equals
    // R.id.tv_delete, and the message names the view as package:id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
