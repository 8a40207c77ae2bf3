/*
 * Binds the item_text_search layout: a ConstraintLayout root with an end icon, a start icon and a
 * title TextView. inflate builds the views and passes the root to bind. bind looks each child up
 * in a fixed order and builds the binding only when all three are present. The first missing one
 * stops the sequence and becomes the subject of a NullPointerException.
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

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ItemTextSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDrawableEnd;

  @NonNull
  public final ImageView ivDrawableStart;

  @NonNull
  public final TextView tvTitleSearch;

  /**
   * Parameters arrive in the same order bind resolves them, end icon before start icon; none are
   * null-checked here.
   */
  private ItemTextSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDrawableEnd, @NonNull ImageView ivDrawableStart,
      @NonNull TextView tvTitleSearch) {
    this.rootView = rootView;
    this.ivDrawableEnd = ivDrawableEnd;
    this.ivDrawableStart = ivDrawableStart;
    this.tvTitleSearch = tvTitleSearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it only when attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_text_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // ivDrawableEnd is checked first, so if both icons are missing, id stays at
    // ViewIds.ivDrawableEnd and the error names the end icon, not the start icon.
    missingId: {
      id = ViewIds.ivDrawableEnd;
      ImageView ivDrawableEnd = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDrawableEnd == null) {
        break missingId;
      }

      id = ViewIds.ivDrawableStart;
      ImageView ivDrawableStart = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDrawableStart == null) {
        break missingId;
      }

      id = ViewIds.tvTitleSearch;
      TextView tvTitleSearch = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSearch == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ItemTextSearchBinding((ConstraintLayout) rootView, ivDrawableEnd, ivDrawableStart,
          tvTitleSearch);
    }
    // The message uses the id of the lookup that failed, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
