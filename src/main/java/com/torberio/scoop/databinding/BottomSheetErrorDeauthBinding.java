/*
 * Typed access to the deauth error sheet's title and description texts, two action buttons, a
 * LinearLayout and a plain view, under a ConstraintLayout root. The inflate overloads create it
 * from LayoutIds.bottom_sheet_error_deauth and defer to bind. bind resolves six ids in order and
 * fails on the first absent one. Three of its ids use snake_case names while the matching fields
 * are camelCase.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class BottomSheetErrorDeauthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id btn_left_action; field names here differ from their snake_case ids, so
   * search the layout by the id, not the field name.
   */
  @NonNull
  public final AppCompatButton btnLeftAction;

  @NonNull
  public final AppCompatButton btnRightAction;

  @NonNull
  public final LinearLayout llButtonAction;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final View view;

  private BottomSheetErrorDeauthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLeftAction, @NonNull AppCompatButton btnRightAction,
      @NonNull LinearLayout llButtonAction, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnLeftAction = btnLeftAction;
    this.btnRightAction = btnRightAction;
    this.llButtonAction = llButtonAction;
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
  public static BottomSheetErrorDeauthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetErrorDeauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the sheet itself because attachToRoot is false; parent, when given,
    // only supplies layout params until the explicit addView below.
    View root = inflater.inflate(LayoutIds.bottom_sheet_error_deauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetErrorDeauthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. If btn_left_action and ll_button_action are both absent, id
    // holds ViewIds.btn_left_action when the block exits, and only that view is reported.
    missingId: {
      id = ViewIds.btn_left_action;
      AppCompatButton btnLeftAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnLeftAction == null) {
        break missingId;
      }

      id = ViewIds.btn_right_action;
      AppCompatButton btnRightAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnRightAction == null) {
        break missingId;
      }

      id = ViewIds.ll_button_action;
      LinearLayout llButtonAction = ChildViewFinder.findChildViewById(rootView, id);
      if (llButtonAction == null) {
        break missingId;
      }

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

      // Reached only when all six views resolved, so every field passed in is non-null as the
      // annotations state.
      return new BottomSheetErrorDeauthBinding((ConstraintLayout) rootView, btnLeftAction,
          btnRightAction, llButtonAction, tvErrorDescription, tvErrorTitle, view);
    }
    // The exception is a NullPointerException, so callers catching a different type will not see
    // this failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
