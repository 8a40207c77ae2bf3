/*
 * Binds the views of LayoutIds.activity_reset_password to fourteen typed, final fields plus the
 * LinearLayout root. The inflate methods create the view tree and pass its root to bind, which can
 * also be called on its own with a tree that is already inflated. Bind finds each required child
 * in turn and only then calls the private constructor. The first child not found stops the lookups
 * and raises a NullPointerException carrying that view's resource name, so no partly filled
 * binding is ever returned.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordBinding {
  /**
   * Private root, returned by both getRoot and getRootLayout; the other fields are public and
   * final, so callers read them directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as LottieAnimationView from the Lottie library, so bind fails with ClassCastException if
   * the layout puts a different view class under loadingView.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final TextInputEditText tieConfirmPassword;

  @NonNull
  public final TextInputEditText tieNewPassword;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * This class only stores the four ViewFlipper references and never changes which child each one
   * shows.
   */
  @NonNull
  public final ViewFlipper viewRequireCapital;

  @NonNull
  public final ViewFlipper viewRequireChars;

  @NonNull
  public final ViewFlipper viewRequireMatch;

  @NonNull
  public final ViewFlipper viewRequireNumber;

  /**
   * Called only from bind once all fourteen lookups succeed; arguments are stored as given,
   * without checks.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivLogo,
      @NonNull LottieAnimationView loadingView, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull TextInputEditText tieConfirmPassword, @NonNull TextInputEditText tieNewPassword,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextView tvTitlePage, @NonNull ViewFlipper viewRequireCapital,
      @NonNull ViewFlipper viewRequireChars, @NonNull ViewFlipper viewRequireMatch,
      @NonNull ViewFlipper viewRequireNumber) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.loadingView = loadingView;
    this.nestedScrollLayout = nestedScrollLayout;
    this.tieConfirmPassword = tieConfirmPassword;
    this.tieNewPassword = tieNewPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tvTitlePage = tvTitlePage;
    this.viewRequireCapital = viewRequireCapital;
    this.viewRequireChars = viewRequireChars;
    this.viewRequireMatch = viewRequireMatch;
    this.viewRequireNumber = viewRequireNumber;
  }

  /**
   * Returns the same object as getRootLayout, typed as View.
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
   * Same as inflating with a null parent and attachToParent false: the root stays detached and
   * gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_reset_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // id is set before every lookup, so a break from this labeled block leaves it holding the id
    // whose view was null, and the return below is skipped.
    missingId: {
      id = ViewIds.btn_save;
      Button btnSave = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = (LottieAnimationView) ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollLayout;
      NestedScrollView nestedScrollLayout = (NestedScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = ViewIds.tieConfirmPassword;
      TextInputEditText tieConfirmPassword = (TextInputEditText) ChildViewFinder.findChildViewById(rootView, id);
      if (tieConfirmPassword == null) {
        break missingId;
      }

      id = ViewIds.tieNewPassword;
      TextInputEditText tieNewPassword = (TextInputEditText) ChildViewFinder.findChildViewById(rootView, id);
      if (tieNewPassword == null) {
        break missingId;
      }

      id = ViewIds.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = ViewIds.tilNewPassword;
      TextInputLayout tilNewPassword = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The four requirement flippers are checked last in field order; with all earlier views
      // present but view_require_chars and view_require_number missing, the error names
      // view_require_chars.
      id = ViewIds.view_require_capital;
      ViewFlipper viewRequireCapital = (ViewFlipper) ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireCapital == null) {
        break missingId;
      }

      id = ViewIds.view_require_chars;
      ViewFlipper viewRequireChars = (ViewFlipper) ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireChars == null) {
        break missingId;
      }

      id = ViewIds.view_require_match;
      ViewFlipper viewRequireMatch = (ViewFlipper) ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireMatch == null) {
        break missingId;
      }

      id = ViewIds.view_require_number;
      ViewFlipper viewRequireNumber = (ViewFlipper) ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireNumber == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; casting the root to LinearLayout throws
      // ClassCastException if the layout's top view is another class.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnSave, ivIllustration,
          ivLogo, loadingView, nestedScrollLayout, tieConfirmPassword, tieNewPassword,
          tilConfirmPassword, tilNewPassword, tvTitlePage, viewRequireCapital, viewRequireChars,
          viewRequireMatch, viewRequireNumber);
    }
    // getResourceName yields the full package:type/entry name and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException so callers never get a binding with a null field in it;
    // the message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
