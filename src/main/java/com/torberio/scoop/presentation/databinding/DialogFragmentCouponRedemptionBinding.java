/*
 * Binds the coupon-redemption dialog layout to a holder with nine required, typed child views.
 * Both inflate overloads produce a view tree and delegate to bind. bind finds each child by id in
 * declaration order and constructs the holder only when none is missing. Otherwise it throws with
 * the name of the first absent id, so callers never see a partly filled holder.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFragmentCouponRedemptionBinding implements ViewBinding {
  /**
   * The layout root bind was given. It is cast to ConstraintLayout there and handed out by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below holds the child whose id shares its name in bind. Only the private
   * constructor assigns them.
   */
  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ImageView ivSuccessActivated;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextInputEditText tieCoupon;

  @NonNull
  public final TextInputLayout tilCoupon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Called only from bind, after every lookup succeeded, which is what keeps each argument
   * non-null.
   */
  private DialogFragmentCouponRedemptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUse, @NonNull ImageView ivSuccessActivated,
      @NonNull LinearLayout llContent, @NonNull LottieAnimationView loadingView,
      @NonNull TextInputEditText tieCoupon, @NonNull TextInputLayout tilCoupon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.ivSuccessActivated = ivSuccessActivated;
    this.llContent = llContent;
    this.loadingView = loadingView;
    this.tieCoupon = tieCoupon;
    this.tilCoupon = tilCoupon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogFragmentCouponRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCouponRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off here even when requested, so the view is added to parent exactly once, by
    // the next step.
    View root = inflater.inflate(LayoutRes.dialog_fragment_coupon_redemption, parent, false);
    // A true flag with a null parent fails on addView, so callers must supply parent whenever they
    // ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup happens after any attaching, so a failure can leave the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child. Throws ClassCastException when
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogFragmentCouponRedemptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Breaking out skips the return and lands on the error path, with id holding whichever lookup
    // just failed.
    missingId: {
      id = ViewIds.btn_use;
      AppCompatButton btnUse = ChildViewFinder.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      // Example: btn_use is present but this child is missing. The break fires with id equal to
      // ViewIds.iv_success_activated, and the exception names that resource.
      id = ViewIds.iv_success_activated;
      ImageView ivSuccessActivated = ChildViewFinder.findChildViewById(rootView, id);
      if (ivSuccessActivated == null) {
        break missingId;
      }

      id = ViewIds.ll_content;
      LinearLayout llContent = ChildViewFinder.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // tie_coupon and til_coupon are looked up separately, and both must be present.
      id = ViewIds.tie_coupon;
      TextInputEditText tieCoupon = ChildViewFinder.findChildViewById(rootView, id);
      if (tieCoupon == null) {
        break missingId;
      }

      id = ViewIds.til_coupon;
      TextInputLayout tilCoupon = ChildViewFinder.findChildViewById(rootView, id);
      if (tilCoupon == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reachable after all nine lookups returned views.
      return new DialogFragmentCouponRedemptionBinding((ConstraintLayout) rootView, btnUse,
          ivSuccessActivated, llContent, loadingView, tieCoupon, tilCoupon, tvDesc, tvTitle, view);
    }
    // Converts the failing id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
