/*
 * Gives typed access to the views of the bottom_sheet_rational_permission layout: two dividers,
 * three text views and a plain view under a ConstraintLayout root. Both inflate overloads build
 * the hierarchy and pass its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find, so a returned binding never has a
 * missing field.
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

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.divider.MaterialDivider;

public final class BottomSheetRationalPermissionBinding {
  /**
   * The root is private and reached only through getRoot, so callers add this one view wherever
   * the sheet content goes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenSetting;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BottomSheetRationalPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider1, @NonNull MaterialDivider divider2,
      @NonNull TextView textView1, @NonNull TextView tvCancel, @NonNull TextView tvOpenSetting,
      @NonNull View view) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.textView1 = textView1;
    this.tvCancel = tvCancel;
    this.tvOpenSetting = tvOpenSetting;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRationalPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRationalPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching waits
    // for addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_rational_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRationalPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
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

      id = ViewIds.textView1;
      TextView textView1 = ChildViewFinder.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvOpenSetting;
      TextView tvOpenSetting = ChildViewFinder.findChildViewById(rootView, id);
      if (tvOpenSetting == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetRationalPermissionBinding((ConstraintLayout) rootView, divider1,
          divider2, textView1, tvCancel, tvOpenSetting, view);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message. If tvCancel and view were both missing, only tvCancel's id is reported, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
