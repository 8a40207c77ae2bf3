/*
 * Binds the permission sheet's three text views, two dividers and a plain view under a
 * ConstraintLayout root. inflate builds it from LayoutIds.bottom_sheet_permission, and bind
 * resolves six ids in order. bind constructs the binding only if none is missing; otherwise it
 * throws with the first absent id's name.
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
import com.google.android.material.divider.MaterialDivider;

public final class BottomSheetPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two divider fields come from separate ids, divider1 and divider2, and each is looked up on
   * its own.
   */
  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final View view;

  private BottomSheetPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider1, @NonNull MaterialDivider divider2,
      @NonNull TextView tvCamera, @NonNull TextView tvCancel, @NonNull TextView tvGallery,
      @NonNull View view) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvGallery = tvGallery;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the sheet root; a true attachToParent then
    // relies on a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order sets which id is reported. If divider2 and tvGallery are both missing, id is
    // ViewIds.divider2 at the break, and tvCamera onward are never searched.
    missingId: {
      id = ViewIds.divider1;
      MaterialDivider divider1 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      MaterialDivider divider2 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.tvCamera;
      TextView tvCamera = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvGallery;
      TextView tvGallery = ChildViewFinder.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All six views are non-null here; the cast needs the root to be a ConstraintLayout.
      return new BottomSheetPermissionBinding((ConstraintLayout) rootView, divider1, divider2,
          tvCamera, tvCancel, tvGallery, view);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
