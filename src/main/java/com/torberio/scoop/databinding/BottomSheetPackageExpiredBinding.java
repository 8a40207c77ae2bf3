/*
 * Holds typed references to the package-expired sheet's button, close icon, title and description
 * texts, and a plain view, under a ConstraintLayout root. Its inflate overloads build from
 * LayoutIds.bottom_sheet_package_expired and pass the tree to bind. bind resolves the five ids in
 * a fixed order and constructs the binding only when every one is found.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class BottomSheetPackageExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Shares the id name ivClose with the download sheet, so the single constant ViewIds.ivClose is
   * used by both bindings.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExpiredDescription;

  @NonNull
  public final TextView tvExpiredTitle;

  @NonNull
  public final View view;

  private BottomSheetPackageExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivClose,
      @NonNull TextView tvExpiredDescription, @NonNull TextView tvExpiredTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.tvExpiredDescription = tvExpiredDescription;
    this.tvExpiredTitle = tvExpiredTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPackageExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPackageExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the sheet root itself since attachToRoot is false; addView below then
    // needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.bottom_sheet_package_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPackageExpiredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Exiting by break means a lookup failed and id names it. For example, if btnContinue and
    // ivClose exist but tvExpiredDescription does not, the message names tvExpiredDescription and
    // tvExpiredTitle is never tried.
    missingId: {
      id = ViewIds.btnContinue;
      Button btnContinue = ChildViewFinder.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvExpiredDescription;
      TextView tvExpiredDescription = ChildViewFinder.findChildViewById(rootView, id);
      if (tvExpiredDescription == null) {
        break missingId;
      }

      id = ViewIds.tvExpiredTitle;
      TextView tvExpiredTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvExpiredTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and fails with ClassCastException otherwise.
      return new BottomSheetPackageExpiredBinding((ConstraintLayout) rootView, btnContinue, ivClose,
          tvExpiredDescription, tvExpiredTitle, view);
    }
    // getResourceName gives the id's full name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
