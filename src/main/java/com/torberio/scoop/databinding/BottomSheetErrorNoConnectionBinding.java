/*
 * Gives typed references to the no-connection sheet's image, title and a plain view under a
 * ConstraintLayout root. inflate builds it from LayoutIds.bottom_sheet_error_no_connection, and
 * bind checks the three ids in order before constructing.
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

public final class BottomSheetErrorNoConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This sheet has an image but no description text, unlike the other error sheets.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final View view;

  private BottomSheetErrorNoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvErrorTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvErrorTitle = tvErrorTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetErrorNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetErrorNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the sheet root is returned; the following addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_error_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetErrorNoConnectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out leaves id on the failed lookup. A present imageView with a missing tvErrorTitle
    // yields a message naming tvErrorTitle, and view is never searched.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ChildViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new BottomSheetErrorNoConnectionBinding((ConstraintLayout) rootView, imageView,
          tvErrorTitle, view);
    }
    // The full resource name, with package, type and entry, makes the missing view easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
