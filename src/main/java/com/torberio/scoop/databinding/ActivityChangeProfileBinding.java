/*
 * Holds typed references to the views of the profile-editing screen, including the app's own
 * LoadingButtonView save button. Either inflate overload inflates the layout and passes the root
 * to bind. bind resolves twenty required children by id in declaration order and stops at the
 * first one missing, naming it in the thrown error. Because the constructor is private and only
 * bind calls it, a binding either has every view or is never created.
 */
package com.torberio.scoop.databinding;

import com.torberio.scoop.LayoutIds;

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
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.presentation.uikit.LoadingButtonView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChangeProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout by bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's LoadingButtonView, not as a platform Button.
   */
  @NonNull
  public final LoadingButtonView btnSave;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final TextInputEditText tieBirthDate;

  @NonNull
  public final TextInputEditText tieFullName;

  @NonNull
  public final TextInputEditText tieGender;

  @NonNull
  public final TextInputEditText tiePhone;

  @NonNull
  public final TextInputLayout tilBirtDay;

  @NonNull
  public final TextInputLayout tilFullName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvChangeProfilePicture;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailDesc;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFormatLabel;

  @NonNull
  public final TextView tvLabelInfo;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Stores the views exactly as bind found them; bind has already checked each for null.
   */
  private ActivityChangeProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButtonView btnSave, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView ivProfilePicture, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull TextInputEditText tieBirthDate, @NonNull TextInputEditText tieFullName,
      @NonNull TextInputEditText tieGender, @NonNull TextInputEditText tiePhone,
      @NonNull TextInputLayout tilBirtDay, @NonNull TextInputLayout tilFullName,
      @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilPhone,
      @NonNull TextView tvChangeProfilePicture, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailDesc, @NonNull TextView tvEmailLabel, @NonNull TextView tvFormatLabel,
      @NonNull TextView tvLabelInfo, @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivProfilePicture = ivProfilePicture;
    this.nestedScrollLayout = nestedScrollLayout;
    this.tieBirthDate = tieBirthDate;
    this.tieFullName = tieFullName;
    this.tieGender = tieGender;
    this.tiePhone = tiePhone;
    this.tilBirtDay = tilBirtDay;
    this.tilFullName = tilFullName;
    this.tilGender = tilGender;
    this.tilPhone = tilPhone;
    this.tvChangeProfilePicture = tvChangeProfilePicture;
    this.tvEmail = tvEmail;
    this.tvEmailDesc = tvEmailDesc;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFormatLabel = tvFormatLabel;
    this.tvLabelInfo = tvLabelInfo;
    this.tvTitlePage = tvTitlePage;
  }

  /**
   * Returns the root with its concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Neither a parent nor attachment is used; the caller places getRoot() in the hierarchy.
   */
  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent without adding it.
    View root = inflater.inflate(LayoutIds.activity_change_profile, parent, false);
    // addView is done here, so the value returned by bind is still the layout's own root and not
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup writes id first, so when a check fails, id names the view that was missing. For
   * example, if the first eight views resolve and tie_phone (the ninth) does not, the error
   * reports the tie_phone id and the later lookups never run.
   */
  @NonNull
  public static ActivityChangeProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.torberio.scoop.ViewIds.btnSave;
      // A null result means the layout under rootView has no view with this id.
      LoadingButtonView btnSave = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.divider1;
      // The two dividers are looked up as plain Views and checked like every other field.
      View divider1 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.divider2;
      View divider2 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.iv_profile_picture;
      ImageView ivProfilePicture = ChildViewFinder.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.nestedScrollLayout;
      NestedScrollView nestedScrollLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tie_birth_date;
      TextInputEditText tieBirthDate = ChildViewFinder.findChildViewById(rootView, id);
      if (tieBirthDate == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tieFullName;
      TextInputEditText tieFullName = ChildViewFinder.findChildViewById(rootView, id);
      if (tieFullName == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tie_gender;
      TextInputEditText tieGender = ChildViewFinder.findChildViewById(rootView, id);
      if (tieGender == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tiePhone;
      TextInputEditText tiePhone = ChildViewFinder.findChildViewById(rootView, id);
      if (tiePhone == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.til_birt_day;
      TextInputLayout tilBirtDay = ChildViewFinder.findChildViewById(rootView, id);
      if (tilBirtDay == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tilFullName;
      TextInputLayout tilFullName = ChildViewFinder.findChildViewById(rootView, id);
      if (tilFullName == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.til_gender;
      TextInputLayout tilGender = ChildViewFinder.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tilPhone;
      TextInputLayout tilPhone = ChildViewFinder.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_change_profile_picture;
      TextView tvChangeProfilePicture = ChildViewFinder.findChildViewById(rootView, id);
      if (tvChangeProfilePicture == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_email;
      TextView tvEmail = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_email_desc;
      TextView tvEmailDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmailDesc == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_email_label;
      TextView tvEmailLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_format_label;
      TextView tvFormatLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFormatLabel == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_label_info;
      TextView tvLabelInfo = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelInfo == null) {
        break missingId;
      }

      id = com.torberio.scoop.ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. A root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityChangeProfileBinding((LinearLayout) rootView, btnSave, divider1, divider2,
          ivProfilePicture, nestedScrollLayout, tieBirthDate, tieFullName, tieGender, tiePhone,
          tilBirtDay, tilFullName, tilGender, tilPhone, tvChangeProfilePicture, tvEmail,
          tvEmailDesc, tvEmailLabel, tvFormatLabel, tvLabelInfo, tvTitlePage);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, never by returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
