/*
 * Wraps the edit-collection dialog layout in a holder with four required child views. inflate
 * builds the view tree and passes its root to bind. bind looks up each child by id and throws,
 * naming the first missing one, if any lookup returns null.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFragmentEditCollectionBinding implements ViewBinding {
  /**
   * The root bind received, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child found under the same-named id in bind, assigned once by the
   * constructor.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrash;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private DialogFragmentEditCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvEdit, @NonNull TextView tvTitle,
      @NonNull TextView tvTrash) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.tvTrash = tvTrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEditCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static DialogFragmentEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.dialog_fragment_edit_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so a failure can leave the root in parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEditCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // A break leaves id on the failing lookup. Example: if tv_edit is missing, divider was already
    // found and the message names tv_edit.
    missingId: {
      id = ViewIds.divider;
      View divider = ChildViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView tvEdit = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_trash;
      TextView tvTrash = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTrash == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogFragmentEditCollectionBinding((ConstraintLayout) rootView, divider, tvEdit,
          tvTitle, tvTrash);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
