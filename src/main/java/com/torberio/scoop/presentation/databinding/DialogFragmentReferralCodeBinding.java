/*
 * Holds the views of R.layout.dialog_fragment_referral_code: an apply button, a close image, a
 * Lottie animation view and a Material text field with its TextInputLayout, all under a
 * ConstraintLayout root. The inflate overloads build the tree and hand its root to bind, which
 * resolves every child before calling the private constructor.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torberio.scoop.R;

/** Typed references to the referral code dialog's views (layout dialog_fragment_referral_code). */
public final class DialogFragmentReferralCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only held here; nothing in this class starts, stops or hides the animation.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * tieReferralCode is the editable field and tilReferralCode the surrounding TextInputLayout;
   * both are required and looked up separately, so either one missing stops the bind.
   */
  @NonNull
  public final TextInputEditText tieReferralCode;

  @NonNull
  public final TextInputLayout tilReferralCode;

  private DialogFragmentReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView loadingView, @NonNull TextInputEditText tieReferralCode,
      @NonNull TextInputLayout tilReferralCode) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tieReferralCode = tieReferralCode;
    this.tilReferralCode = tilReferralCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning root rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.dialog_fragment_referral_code, parent, false);
    // A true flag needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id not found under rootView. */
  @NonNull
  public static DialogFragmentReferralCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the failing id down to the
    // exception code.
    missingId: {
      id = R.id.btn_apply;
      // The lookup's result is typed by this assignment, so a view with this id that is not an
      // AppCompatButton fails with ClassCastException rather than the missing-view error.
      AppCompatButton btnApply = ChildViewFinder.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tie_referral_code;
      TextInputEditText tieReferralCode = ChildViewFinder.findChildViewById(rootView, id);
      if (tieReferralCode == null) {
        break missingId;
      }

      id = R.id.til_referral_code;
      TextInputLayout tilReferralCode = ChildViewFinder.findChildViewById(rootView, id);
      if (tilReferralCode == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogFragmentReferralCodeBinding((ConstraintLayout) rootView, btnApply, ivClose,
          loadingView, tieReferralCode, tilReferralCode);
    }
    // Example: if btn_apply and iv_close are present but loadingView is not, id equals
    // R.id.loadingView and the message ends with package:id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
