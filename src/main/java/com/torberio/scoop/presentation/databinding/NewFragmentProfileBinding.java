/*
 * Gives typed access to the profile screen's layout, whose root is a NestedScrollView, through
 * twenty-six child references: buttons, images, linear and constraint layouts, a RecyclerView, a
 * ShimmerView and text views. Either inflate overload loads the layout and passes the root to
 * bind. bind looks up every child by id in declaration order and stops at the first one missing,
 * which it reports by resource name in a NullPointerException. The constructor is private, so each
 * instance comes from bind with all references non-null. Nothing here sets text, visibility,
 * adapters or listeners; callers work with the exposed fields after binding.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class NewFragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the return type to NestedScrollView
   * so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLoginRegister;

  @NonNull
  public final ConstraintLayout clActivePackage;

  @NonNull
  public final ConstraintLayout clPreview;

  /**
   * This is typed as plain View, so any widget class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final ImageView ivStreak;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLoggedIn;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNotLoggedIn;

  @NonNull
  public final LinearLayout llUser;

  /**
   * This is only located here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView rvProfileMenu;

  /**
   * ShimmerView is a project widget. The lookup casts whatever carries shimmer_view to it, so the
   * layout must declare that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvActivePackage;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvStreakCount;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvVersion;

  private NewFragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnLoginRegister, @NonNull ConstraintLayout clActivePackage,
      @NonNull ConstraintLayout clPreview, @NonNull View divider, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBook, @NonNull ImageView ivCrown, @NonNull ImageView ivProfilePicture,
      @NonNull ImageView ivStreak, @NonNull LinearLayout llHeader, @NonNull LinearLayout llLoggedIn,
      @NonNull LinearLayout llName, @NonNull LinearLayout llNotLoggedIn,
      @NonNull LinearLayout llUser, @NonNull RecyclerView rvProfileMenu,
      @NonNull ShimmerView shimmerView, @NonNull TextView tvAccount,
      @NonNull TextView tvActivePackage, @NonNull TextView tvEditProfile,
      @NonNull TextView tvExpiredTime, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileName, @NonNull TextView tvReadCount,
      @NonNull TextView tvStreakCount, @NonNull TextView tvSubscribe, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLoginRegister = btnLoginRegister;
    this.clActivePackage = clActivePackage;
    this.clPreview = clPreview;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivBook = ivBook;
    this.ivCrown = ivCrown;
    this.ivProfilePicture = ivProfilePicture;
    this.ivStreak = ivStreak;
    this.llHeader = llHeader;
    this.llLoggedIn = llLoggedIn;
    this.llName = llName;
    this.llNotLoggedIn = llNotLoggedIn;
    this.llUser = llUser;
    this.rvProfileMenu = rvProfileMenu;
    this.shimmerView = shimmerView;
    this.tvAccount = tvAccount;
    this.tvActivePackage = tvActivePackage;
    this.tvEditProfile = tvEditProfile;
    this.tvExpiredTime = tvExpiredTime;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvReadCount = tvReadCount;
    this.tvStreakCount = tvStreakCount;
    this.tvSubscribe = tvSubscribe;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, while parent, when
    // given, still supplies the layout params for the root.
    View root = inflater.inflate(LayoutRes.new_fragment_profile, parent, false);
    // The root is attached by hand so that bind still receives the layout root. With
    // attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the block, so at most one missing id is
      // reported per call, even if several are absent.
      id = ViewIds.btn_login_register;
      Button btnLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = ViewIds.cl_active_package;
      // findChildViewById is generic, so its result is cast to the local's declared type. A view
      // with this id but of another class throws ClassCastException here instead of yielding null.
      ConstraintLayout clActivePackage = ViewBindings.findChildViewById(rootView, id);
      if (clActivePackage == null) {
        break missingId;
      }

      id = ViewIds.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Because divider is a plain View, a lookup for it can only fail by absence, never by type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = ViewIds.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = ViewIds.iv_profile_picture;
      ImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = ViewIds.iv_streak;
      ImageView ivStreak = ViewBindings.findChildViewById(rootView, id);
      if (ivStreak == null) {
        break missingId;
      }

      id = ViewIds.ll_header;
      // This is the first of five LinearLayout lookups. Each one must match an existing
      // LinearLayout (or subclass) for bind to continue.
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = ViewIds.ll_logged_in;
      LinearLayout llLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (llLoggedIn == null) {
        break missingId;
      }

      id = ViewIds.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = ViewIds.ll_not_logged_in;
      LinearLayout llNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (llNotLoggedIn == null) {
        break missingId;
      }

      id = ViewIds.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = ViewIds.rv_profile_menu;
      // Only a RecyclerView or a subclass passes this cast.
      RecyclerView rvProfileMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileMenu == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.tv_account;
      // Ten text view lookups follow. A failure in any of them discards every view found so far,
      // because nothing is stored until the constructor runs.
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_active_package;
      TextView tvActivePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePackage == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_profile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = ViewIds.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = ViewIds.tv_profile_email;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = ViewIds.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = ViewIds.tv_read_count;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = ViewIds.tv_streak_count;
      TextView tvStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCount == null) {
        break missingId;
      }

      id = ViewIds.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = ViewIds.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after all twenty-six children are found, so a root that is not a
      // NestedScrollView fails here with ClassCastException rather than with the missing-id
      // message.
      return new NewFragmentProfileBinding((NestedScrollView) rootView, btnLoginRegister,
          clActivePackage, clPreview, divider, ivArrow, ivBook, ivCrown, ivProfilePicture, ivStreak,
          llHeader, llLoggedIn, llName, llNotLoggedIn, llUser, rvProfileMenu, shimmerView,
          tvAccount, tvActivePackage, tvEditProfile, tvExpiredTime, tvProfileEmail, tvProfileName,
          tvReadCount, tvStreakCount, tvSubscribe, tvVersion);
    }
    // id holds the lookup that failed. For example, if only tv_version is absent, the twenty-five
    // earlier lookups succeed, id ends as ViewIds.tv_version, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
