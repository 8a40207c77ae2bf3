/*
 * Binds the views of the layout LayoutIds.activity_register to typed, final fields. The inflate
 * methods build the view tree and hand its root to bind, which can also be called on its own with
 * a tree that is already inflated. Bind looks up eleven required children and passes them, with
 * the root cast to LinearLayout, to the private constructor. Instances never change after
 * construction, and a layout lacking any required child yields a NullPointerException naming that
 * id instead of a binding.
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
import androidx.core.widget.NestedScrollView;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.presentation.uikit.LoadingButtonView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRegisterBinding {
  /**
   * Held privately and exposed through getRoot and getRootLayout, which both return this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButtonView btnRegister;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvTermConditions;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is checked here.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButtonView btnRegister, @NonNull ImageView ivIllustration,
      @NonNull ImageView ivLogo, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull TextInputEditText tieEmail, @NonNull TextInputLayout tilEmail,
      @NonNull TextView tvDesc, @NonNull TextView tvLogin, @NonNull TextView tvOr,
      @NonNull TextView tvTermConditions, @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.nestedScrollLayout = nestedScrollLayout;
    this.tieEmail = tieEmail;
    this.tilEmail = tilEmail;
    this.tvDesc = tvDesc;
    this.tvLogin = tvLogin;
    this.tvOr = tvOr;
    this.tvTermConditions = tvTermConditions;
    this.tvTitlePage = tvTitlePage;
  }

  /**
   * Same object as getRootLayout, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive the root's
    // layout params from it; attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(LayoutIds.activity_register, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Each lookup first stores its id, so when a null result breaks out of this labeled block, id
    // names the view that was missing and control skips the return to reach the error below.
    missingId: {
      id = ViewIds.btn_register;
      // A view with this id but another class makes the cast throw ClassCastException rather than
      // reach the null check.
      LoadingButtonView btnRegister = (LoadingButtonView) ChildViewFinder.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = ViewIds.iv_illustration;
      ImageView ivIllustration = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      ImageView ivLogo = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollLayout;
      NestedScrollView nestedScrollLayout = (NestedScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = ViewIds.tieEmail;
      TextInputEditText tieEmail = (TextInputEditText) ChildViewFinder.findChildViewById(rootView, id);
      if (tieEmail == null) {
        break missingId;
      }

      id = ViewIds.tilEmail;
      TextInputLayout tilEmail = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_login;
      TextView tvLogin = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_or;
      TextView tvOr = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = ViewIds.tv_term_conditions;
      TextView tvTermConditions = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTermConditions == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, ivIllustration,
          ivLogo, nestedScrollLayout, tieEmail, tilEmail, tvDesc, tvLogin, tvOr,
          tvTermConditions, tvTitlePage);
    }
    // getResourceName gives the full name in package:type/entry form; an id unknown to the
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so if both tv_login and tv_or are absent the message names only
    // tv_login.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
