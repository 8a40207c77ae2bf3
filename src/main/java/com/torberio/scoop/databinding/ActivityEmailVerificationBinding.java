/*
 * Gives typed, fixed references to the views of layout LayoutIds.activity_email_verification, so
 * callers use fields instead of searching by id. Both inflate overloads inflate that layout and
 * pass its root to bind. bind resolves the nine child views through ChildViewFinder and hands
 * them, with the root, to the private constructor. An instance is only built once every lookup has
 * returned non-null. Otherwise bind throws before construction, so no caller ever holds a partly
 * filled binding.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.presentation.uikit.LoadingButtonView;

public final class ActivityEmailVerificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButtonView btnCheckEmail;

  @NonNull
  public final LoadingButtonView btnSend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvChance;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmailNotes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked non-null. The fields are final, so these references never change afterwards.
   */
  private ActivityEmailVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingButtonView btnCheckEmail, @NonNull LoadingButtonView btnSend,
      @NonNull ImageView ivBack, @NonNull ImageView ivIllustration, @NonNull ImageView ivLogo,
      @NonNull TextView tvChance, @NonNull TextView tvDesc, @NonNull TextView tvEmailNotes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckEmail = btnCheckEmail;
    this.btnSend = btnSend;
    this.ivBack = ivBack;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.tvChance = tvChance;
    this.tvDesc = tvDesc;
    this.tvEmailNotes = tvEmailNotes;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view that was passed to bind, now typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the layout root's layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, while parent can still shape the root's layout params. Attaching is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this block straight to the throw below, and id still holds
    // the id that failed. For example, if btn_check_email is found but btn_send is not, id equals
    // ViewIds.btn_send at the break, and the seven later lookups never run.
    missingId: {
      id = ViewIds.btn_check_email;
      LoadingButtonView btnCheckEmail = ChildViewFinder.findChildViewById(rootView, id);
      if (btnCheckEmail == null) {
        break missingId;
      }

      id = ViewIds.btn_send;
      LoadingButtonView btnSend = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = ViewIds.tv_chance;
      TextView tvChance = ChildViewFinder.findChildViewById(rootView, id);
      if (tvChance == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_email_notes;
      TextView tvEmailNotes = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmailNotes == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityEmailVerificationBinding((RelativeLayout) rootView, btnCheckEmail, btnSend,
          ivBack, ivIllustration, ivLogo, tvChance, tvDesc, tvEmailNotes, tvTitle);
    }
    // Turns the numeric id into its full resource name, so the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
