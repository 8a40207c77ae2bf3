/*
 * Wraps layout LayoutIds.activity_login in an object with fourteen final typed references: the
 * LinearLayout root and thirteen children. The children include two Material text-input layouts
 * with their edit texts for email and password, a login button, a loading animation, a scroll
 * container and several text views. inflate produces the view tree and passes its root to bind.
 * bind looks up each child in constructor-parameter order and throws on the first one not found,
 * so a binding is either complete or never created. Callers reach the views through the public
 * fields and the root through getRoot.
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

public final class ActivityLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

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
  public final TextInputEditText tiePassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvNeedHelp;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Private, so instances come only from bind with all thirteen children already resolved. Because
   * there are two TextInputEditTexts, two TextInputLayouts and four TextViews, parameter order is
   * the only thing keeping each field on its intended view.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivLogo,
      @NonNull LottieAnimationView loadingView, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull TextInputEditText tieEmail, @NonNull TextInputEditText tiePassword,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvNeedHelp, @NonNull TextView tvRegister,
      @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.loadingView = loadingView;
    this.nestedScrollLayout = nestedScrollLayout;
    this.tieEmail = tieEmail;
    this.tiePassword = tiePassword;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvNeedHelp = tvNeedHelp;
    this.tvRegister = tvRegister;
    this.tvTitlePage = tvTitlePage;
  }

  /**
   * Hands back the root passed to bind, as a LinearLayout, without any further lookup.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is left detached and the root's layout
    // params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach so it returns the layout root rather than parent. Attaching
    // is done explicitly below, and that step requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, a missing child raises the exception while root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // A null from any lookup breaks out of this block to the throw, and id still names the view
    // just searched for. For example, if tieEmail and tiePassword resolve but tilEmail does not,
    // id is ViewIds.tilEmail, and tilPassword and the four text views are never looked up.
    missingId: {
      id = ViewIds.btnLogin;
      Button btnLogin = ChildViewFinder.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = ViewIds.tiePassword;
      TextInputEditText tiePassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tiePassword == null) {
        break missingId;
      }

      id = ViewIds.tilEmail;
      TextInputLayout tilEmail = ChildViewFinder.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ViewIds.tilPassword;
      TextInputLayout tilPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = ViewIds.tvForgotPassword;
      TextView tvForgotPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_need_help;
      TextView tvNeedHelp = ChildViewFinder.findChildViewById(rootView, id);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = ViewIds.tvRegister;
      TextView tvRegister = ChildViewFinder.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, ivIllustration, ivLogo,
          loadingView, nestedScrollLayout, tieEmail, tiePassword, tilEmail, tilPassword,
          tvForgotPassword, tvNeedHelp, tvRegister, tvTitlePage);
    }
    // Reached only by a break, so the name reported is the first id in lookup order whose view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
