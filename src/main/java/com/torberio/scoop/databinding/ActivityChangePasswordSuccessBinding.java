/*
 * Holds typed references to the four views of the screen shown after a password change. The
 * inflate overloads create the layout and call bind. bind finds each required child by id and
 * throws on the first one it cannot find.
 */
package com.torberio.scoop.databinding;

import com.torberio.scoop.LayoutIds;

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

import com.google.android.material.button.MaterialButton;

public final class ActivityChangePasswordSuccessBinding implements ViewBinding {
  /**
   * Top view of the layout, which bind casts to ConstraintLayout and getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBackToLogin;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSubTitleSuccess;

  @NonNull
  public final TextView tvTitleSuccess;

  /**
   * Called only from bind after the four lookups, so no field is ever null.
   */
  private ActivityChangePasswordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBackToLogin, @NonNull ImageView ivSuccess,
      @NonNull TextView tvSubTitleSuccess, @NonNull TextView tvTitleSuccess) {
    this.rootView = rootView;
    this.btnBackToLogin = btnBackToLogin;
    this.ivSuccess = ivSuccess;
    this.tvSubTitleSuccess = tvSubTitleSuccess;
    this.tvTitleSuccess = tvTitleSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachment happens through addView below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_change_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the four checks decides which id is reported when several views are missing: the
   * first one absent in this order wins.
   */
  @NonNull
  public static ActivityChangePasswordSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.torberio.scoop.ViewIds.btnBackToLogin;
      MaterialButton btnBackToLogin = ChildViewFinder.findChildViewById(rootView, id);
      if (btnBackToLogin == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.ivSuccess;
      ImageView ivSuccess = ChildViewFinder.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tvSubTitleSuccess;
      TextView tvSubTitleSuccess = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSubTitleSuccess == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tvTitleSuccess;
      TextView tvTitleSuccess = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSuccess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityChangePasswordSuccessBinding((ConstraintLayout) rootView, btnBackToLogin,
          ivSuccess, tvSubTitleSuccess, tvTitleSuccess);
    }
    // Reports the resource name of the id held at the moment the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
