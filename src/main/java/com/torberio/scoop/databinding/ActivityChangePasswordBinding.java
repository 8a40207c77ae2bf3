/*
 * Holds typed references to the views of the change-password screen layout. Either inflate
 * overload creates the layout, attaches it to the given parent only on request, and hands the root
 * to bind. bind looks up each required child by id in a fixed order and fails on the first one
 * that is absent. Instances come only from bind, through the private constructor, so every field
 * is non-null once a binding exists.
 */
package com.torberio.scoop.databinding;

import com.torberio.scoop.LayoutIds;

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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the root it receives to
   * LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final TextInputEditText tieConfirmPassword;

  @NonNull
  public final TextInputEditText tieNewPassword;

  @NonNull
  public final TextInputEditText tieOldPassword;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitlePage;

  @NonNull
  public final ViewFlipper viewRequireCapital;

  @NonNull
  public final ViewFlipper viewRequireChars;

  @NonNull
  public final ViewFlipper viewRequireMatch;

  @NonNull
  public final ViewFlipper viewRequireNumber;

  /**
   * Private so that bind, which checks each view for null first, is the only way to build a
   * binding.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivLogo,
      @NonNull LottieAnimationView loadingView, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull TextInputEditText tieConfirmPassword, @NonNull TextInputEditText tieNewPassword,
      @NonNull TextInputEditText tieOldPassword, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilNewPassword, @NonNull TextInputLayout tilOldPassword,
      @NonNull TextView tvDesc, @NonNull TextView tvTitlePage, @NonNull ViewFlipper viewRequireCapital,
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
    this.tieOldPassword = tieOldPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
    this.tvDesc = tvDesc;
    this.tvTitlePage = tvTitlePage;
    this.viewRequireCapital = viewRequireCapital;
    this.viewRequireChars = viewRequireChars;
    this.viewRequireMatch = viewRequireMatch;
    this.viewRequireNumber = viewRequireNumber;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout, so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only while attachToParent is false. If attachToParent is true,
   * parent.addView is called on it, so a null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater while attachToRoot stays false, so the root's layout
    // params can be built for that parent without adding the root yet.
    View root = inflater.inflate(LayoutIds.activity_change_password, parent, false);
    // Attaching here rather than through the inflater returns the inflated layout's own root to
    // bind instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is checked in declaration order, and id always holds the id most recently tried. For
   * example, if btn_save is found but iv_illustration is not, the block is left with id equal to
   * iv_illustration, and that id is the one reported.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.torberio.scoop.ViewIds.btn_save;
      // A null result means the root has no child with this id, which sends control to the error
      // path below.
      Button btnSave = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.iv_illustration;
      ImageView ivIllustration = ChildViewFinder.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.ivLogo;
      ImageView ivLogo = ChildViewFinder.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.nestedScrollLayout;
      NestedScrollView nestedScrollLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tieConfirmPassword;
      TextInputEditText tieConfirmPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tieConfirmPassword == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tieNewPassword;
      TextInputEditText tieNewPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tieNewPassword == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tieOldPassword;
      TextInputEditText tieOldPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tieOldPassword == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tilNewPassword;
      TextInputLayout tilNewPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tilOldPassword;
      TextInputLayout tilOldPassword = ChildViewFinder.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_desc;
      TextView tvDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.view_require_capital;
      ViewFlipper viewRequireCapital = ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireCapital == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.view_require_chars;
      ViewFlipper viewRequireChars = ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireChars == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.view_require_match;
      ViewFlipper viewRequireMatch = ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireMatch == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.view_require_number;
      ViewFlipper viewRequireNumber = ChildViewFinder.findChildViewById(rootView, id);
      if (viewRequireNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnSave, ivIllustration,
          ivLogo, loadingView, nestedScrollLayout, tieConfirmPassword, tieNewPassword,
          tieOldPassword, tilConfirmPassword, tilNewPassword, tilOldPassword, tvDesc, tvTitlePage,
          viewRequireCapital, viewRequireChars, viewRequireMatch, viewRequireNumber);
    }
    // Turns the numeric id of the first missing view into its resource name, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a null return, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
