/*
 * Turns the OTP verification layout into an object with typed, non-null references to twelve of
 * its child views. Both inflate overloads build the view tree from
 * LayoutIds.activity_otp_verification and pass it to bind. bind is also the entry point for a tree
 * that already exists, so every path goes through the same per-view check. bind either returns a
 * fully populated binding or throws. After construction the object holds only final references,
 * and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;
import com.poovam.pinedittextfield.SquarePinField;

/**
 * Every field is final and assigned once in the private constructor, so a binding stays tied to
 * the tree it was built from; a newly inflated tree needs a new binding.
 */
public final class ActivityOtpVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOtp;

  @NonNull
  public final LinearLayout llResendCode;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final SquarePinField pinFieldOtp;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCodeWillSend;

  @NonNull
  public final TextView tvCounting;

  @NonNull
  public final TextView tvEnterVerificationCode;

  @NonNull
  public final TextView tvNotRetrieveVerification;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvResending;

  /**
   * Private, so bind is the only way to create an instance and each instance has passed all twelve
   * null checks.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivOtp, @NonNull LinearLayout llResendCode,
      @NonNull LottieAnimationView loadingView, @NonNull SquarePinField pinFieldOtp,
      @NonNull TextView textView9, @NonNull TextView tvCodeWillSend, @NonNull TextView tvCounting,
      @NonNull TextView tvEnterVerificationCode, @NonNull TextView tvNotRetrieveVerification,
      @NonNull TextView tvNotes, @NonNull TextView tvResending) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivOtp = ivOtp;
    this.llResendCode = llResendCode;
    this.loadingView = loadingView;
    this.pinFieldOtp = pinFieldOtp;
    this.textView9 = textView9;
    this.tvCodeWillSend = tvCodeWillSend;
    this.tvCounting = tvCounting;
    this.tvEnterVerificationCode = tvEnterVerificationCode;
    this.tvNotRetrieveVerification = tvNotRetrieveVerification;
    this.tvNotes = tvNotes;
    this.tvResending = tvResending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is created detached, and with no parent
   * the root's XML layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because the inflater would otherwise return the parent
    // instead of the layout's own root, and bind would then search and cast the wrong view; a
    // non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(LayoutIds.activity_otp_verification, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation; when attachToParent is true, parent must be
      // non-null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first missing view stops the search, so only one
   * missing id is reported even if several are absent.
   */
  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // Every failed check breaks out of this labeled block and skips the return, so the code after
    // the block runs only when a view is missing. For example, if iv_back is found but iv_otp is
    // not, id equals ViewIds.iv_otp at the break and the error names that resource.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_otp;
      ImageView ivOtp = ChildViewFinder.findChildViewById(rootView, id);
      if (ivOtp == null) {
        break missingId;
      }

      id = ViewIds.ll_resend_code;
      LinearLayout llResendCode = ChildViewFinder.findChildViewById(rootView, id);
      if (llResendCode == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.pin_field_otp;
      SquarePinField pinFieldOtp = ChildViewFinder.findChildViewById(rootView, id);
      if (pinFieldOtp == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textView9 = ChildViewFinder.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.tv_code_will_send;
      TextView tvCodeWillSend = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCodeWillSend == null) {
        break missingId;
      }

      id = ViewIds.tv_counting;
      TextView tvCounting = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCounting == null) {
        break missingId;
      }

      id = ViewIds.tv_enter_verification_code;
      TextView tvEnterVerificationCode = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEnterVerificationCode == null) {
        break missingId;
      }

      id = ViewIds.tv_not_retrieve_verification;
      TextView tvNotRetrieveVerification = ChildViewFinder.findChildViewById(rootView, id);
      if (tvNotRetrieveVerification == null) {
        break missingId;
      }

      id = ViewIds.tv_notes;
      TextView tvNotes = ChildViewFinder.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = ViewIds.tv_resending;
      TextView tvResending = ChildViewFinder.findChildViewById(rootView, id);
      if (tvResending == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's top element
      // is a ConstraintLayout, and any other root type would throw ClassCastException here.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, ivBack, ivOtp,
          llResendCode, loadingView, pinFieldOtp, textView9, tvCodeWillSend, tvCounting,
          tvEnterVerificationCode, tvNotRetrieveVerification, tvNotes, tvResending);
    }
    // Converts the numeric id from the failed lookup into its resource name in package:type/entry
    // form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never hold a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
