/*
 * Gives typed access to the dialog_cancel_download layout: two buttons, a guideline, a title and a
 * description under a ConstraintLayout root. inflate creates the views and passes the root to
 * bind. bind resolves each child by id and either returns a complete binding or throws, naming the
 * first missing id.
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
import androidx.constraintlayout.widget.Guideline;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.button.MaterialButton;

public final class DialogCancelDownloadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  /**
   * A Guideline is a ConstraintLayout positioning helper rather than a visible widget, yet bind
   * still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogCancelDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull Guideline guideline1, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guideline1 = guideline1;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_cancel_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    // Lookups follow field order, btnNegative first and tvTitle last; when several are absent,
    // only the earliest is reported.
    missingId: {
      id = ViewIds.btnNegative;
      MaterialButton btnNegative = ChildViewFinder.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = ViewIds.btnPositive;
      MaterialButton btnPositive = ChildViewFinder.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = ViewIds.guideline1;
      Guideline guideline1 = ChildViewFinder.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.tvDescription;
      TextView tvDescription = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCancelDownloadBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          guideline1, tvDescription, tvTitle);
    }
    // The numeric id becomes a package:type/entry name so the message identifies the missing view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
