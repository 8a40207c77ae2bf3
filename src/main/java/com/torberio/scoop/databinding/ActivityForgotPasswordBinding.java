/*
 * Binds layout LayoutIds.activity_forgot_password to nine typed view fields under a LinearLayout
 * root. These include a button, two images, a Lottie animation, a scroll container, and a Material
 * text-input layout with its edit text. inflate builds the view tree and delegates to bind. bind
 * looks up each child by id in a fixed order and either constructs the binding or throws naming
 * the first id it could not find. The fields are set once in the constructor and never reassigned.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgotPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvLabelResendEmailDesc;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Reachable only from bind, after all nine views have been found. Argument order must match the
   * call in bind exactly, since several parameters share a type and a swap would still compile.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivLogo,
      @NonNull LottieAnimationView loadingView, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull TextInputEditText tieEmail, @NonNull TextInputLayout tilEmail,
      @NonNull TextView tvLabelResendEmailDesc, @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.loadingView = loadingView;
    this.nestedScrollLayout = nestedScrollLayout;
    this.tieEmail = tieEmail;
    this.tilEmail = tilEmail;
    this.tvLabelResendEmailDesc = tvLabelResendEmailDesc;
    this.tvTitlePage = tvTitlePage;
  }

  /**
   * The same object bind received; getRoot does no lookup of its own.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false): nothing is attached and no
    // parent influences layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root, which bind needs,
    // instead of parent. The manual addView then attaches it, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // Each failed check jumps past the return to the throw, carrying the id of the view just
    // tried. If tieEmail resolves but tilEmail returns null, id is ViewIds.tilEmail and the last
    // two lookups are skipped.
    missingId: {
      id = ViewIds.btnSend;
      Button btnSend = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = ViewIds.iv_illustration;
      ImageView ivIllustration = ChildViewFinder.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      ImageView ivLogo = ChildViewFinder.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollLayout;
      NestedScrollView nestedScrollLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = ViewIds.tieEmail;
      TextInputEditText tieEmail = ChildViewFinder.findChildViewById(rootView, id);
      if (tieEmail == null) {
        break missingId;
      }

      id = ViewIds.tilEmail;
      TextInputLayout tilEmail = ChildViewFinder.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ViewIds.tvLabelResendEmailDesc;
      TextView tvLabelResendEmailDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelResendEmailDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout. A different root type throws
      // ClassCastException here, after all children were found.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnSend, ivIllustration,
          ivLogo, loadingView, nestedScrollLayout, tieEmail, tilEmail, tvLabelResendEmailDesc,
          tvTitlePage);
    }
    // Reached only through a break, so id is always the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
