/*
 * Binds the error bottom sheet's title, description and a plain view under a ConstraintLayout
 * root. inflate produces the tree from LayoutIds.bottom_sheet_error, and bind resolves the three
 * ids in order, building the binding only if none is missing.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class BottomSheetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Declared as a plain View, so any widget type is accepted for this id.
   */
  @NonNull
  public final View view;

  private BottomSheetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorTitle, @NonNull View view) {
    this.rootView = rootView;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; adding to it happens next and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters for the message: with both text views missing, id is
    // ViewIds.tvErrorDescription at the break, so only the description is named.
    missingId: {
      id = ViewIds.tvErrorDescription;
      TextView tvErrorDescription = ChildViewFinder.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = ViewIds.tvErrorTitle;
      TextView tvErrorTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new BottomSheetErrorBinding((ConstraintLayout) rootView, tvErrorDescription,
          tvErrorTitle, view);
    }
    // Runs only after a lookup has stopped the block, so no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
