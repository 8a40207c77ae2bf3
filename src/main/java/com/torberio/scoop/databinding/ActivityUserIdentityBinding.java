/*
 * Binds the activity_user_identity layout into final typed fields: a LinearLayout root, a
 * LoadingButtonView, two ImageViews, two TextInputLayouts and a TextView. Callers either inflate
 * the layout, which adds it to a parent on request and then binds it, or pass an existing root to
 * bind. bind resolves the six ids in field order and creates the object only when every one is
 * found. Otherwise it throws a NullPointerException with the resource name of the first absent id.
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

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.presentation.uikit.LoadingButtonView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUserIdentityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view type from the app's uikit package; bind casts to it, so a view of another class under
   * btn_save fails with ClassCastException.
   */
  @NonNull
  public final LoadingButtonView btnSave;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextInputLayout tilBirtDay;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextView tvLater;

  /**
   * Same as inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static ActivityUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIdentityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_user_identity, parent, false);
    // addView runs before bind, so if a required view is missing the exception is thrown with the
    // root already in parent.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  private ActivityUserIdentityBinding(@NonNull LinearLayout rootView, @NonNull LoadingButtonView btnSave,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivLogo, @NonNull TextInputLayout tilBirtDay,
      @NonNull TextInputLayout tilGender, @NonNull TextView tvLater) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.tilBirtDay = tilBirtDay;
    this.tilGender = tilGender;
    this.tvLater = tvLater;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
  return getRootView();
}

  @NonNull
  public static ActivityUserIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_save;
      LoadingButtonView btnSave = (LoadingButtonView) ChildViewFinder.findChildViewById(rootView, id);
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

      // The lookup uses ViewIds.til_birt_day as spelled here, so that id must keep this exact name
      // for this line to resolve.
      id = ViewIds.til_birt_day;
      TextInputLayout tilBirtDay = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilBirtDay == null) {
        break missingId;
      }

      id = ViewIds.til_gender;
      TextInputLayout tilGender = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = ViewIds.tv_later;
      TextView tvLater = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above broke out of the block on null.
      return new ActivityUserIdentityBinding((LinearLayout) rootView, btnSave, ivIllustration, ivLogo, tilBirtDay,
          tilGender, tvLater);
    }
    // Reached only through a break; id still holds the failed lookup, for example ViewIds.tv_later
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
