/*
 * Binds the view_shimmer_user_profile layout, a ConstraintLayout root holding nine named children:
 * a divider, a nested ConstraintLayout, two ImageViews and several plain View placeholders.
 * inflate creates the layout and optionally attaches it before delegating to bind. bind resolves
 * each child by id in field order and casts the ones with specific types, and it stops at the
 * first id not found, throwing a NullPointerException that carries that id's resource name.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewShimmerUserProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, as are the other fields not typed more narrowly, so callers get no widget-specific
   * methods on it.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as ConstraintLayout, so the layout must keep this id on a ConstraintLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout viewClActivePackage;

  /**
   * Typed as ImageView, unlike viewIvCrown, which is held as a plain View; changing either
   * element's type in the layout requires matching this field's type.
   */
  @NonNull
  public final ImageView viewIvBook;

  @NonNull
  public final View viewIvCrown;

  @NonNull
  public final ImageView viewIvStreak;

  @NonNull
  public final View viewProfilePicture;

  @NonNull
  public final View viewTvActivePackage;

  @NonNull
  public final View viewTvReadCount;

  @NonNull
  public final View viewTvStreakCount;

  /**
   * Private; bind calls it only once all nine children are found, so every field is non-null.
   */
  private ViewShimmerUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout viewClActivePackage, @NonNull ImageView viewIvBook,
      @NonNull View viewIvCrown, @NonNull ImageView viewIvStreak,
      @NonNull View viewProfilePicture, @NonNull View viewTvActivePackage,
      @NonNull View viewTvReadCount, @NonNull View viewTvStreakCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.viewClActivePackage = viewClActivePackage;
    this.viewIvBook = viewIvBook;
    this.viewIvCrown = viewIvCrown;
    this.viewIvStreak = viewIvStreak;
    this.viewProfilePicture = viewProfilePicture;
    this.viewTvActivePackage = viewTvActivePackage;
    this.viewTvReadCount = viewTvReadCount;
    this.viewTvStreakCount = viewTvStreakCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false; the addView below
    // attaches, and fails on a null parent.
    View root = inflater.inflate(LayoutRes.view_shimmer_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that returned null and goes to the
    // error path, skipping the constructor.
    missingId: {
      id = ViewIds.divider;
      View divider = ChildViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.view_cl_active_package;
      // The cast runs before the null check; a null result casts without error, but a view of
      // another type throws ClassCastException here rather than reporting a missing id.
      ConstraintLayout viewClActivePackage = (ConstraintLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (viewClActivePackage == null) {
        break missingId;
      }

      id = ViewIds.view_iv_book;
      ImageView viewIvBook = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (viewIvBook == null) {
        break missingId;
      }

      id = ViewIds.view_iv_crown;
      View viewIvCrown = ChildViewFinder.findChildViewById(rootView, id);
      if (viewIvCrown == null) {
        break missingId;
      }

      id = ViewIds.view_iv_streak;
      // Like viewIvBook, this must be an ImageView; the null check only catches an absent id, not
      // a wrong type.
      ImageView viewIvStreak = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (viewIvStreak == null) {
        break missingId;
      }

      id = ViewIds.view_profile_picture;
      View viewProfilePicture = ChildViewFinder.findChildViewById(rootView, id);
      if (viewProfilePicture == null) {
        break missingId;
      }

      id = ViewIds.view_tv_active_package;
      View viewTvActivePackage = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTvActivePackage == null) {
        break missingId;
      }

      id = ViewIds.view_tv_read_count;
      View viewTvReadCount = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTvReadCount == null) {
        break missingId;
      }

      id = ViewIds.view_tv_streak_count;
      View viewTvStreakCount = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTvStreakCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ViewShimmerUserProfileBinding((ConstraintLayout) rootView, divider,
          viewClActivePackage, viewIvBook, viewIvCrown, viewIvStreak, viewProfilePicture,
          viewTvActivePackage, viewTvReadCount, viewTvStreakCount);
    }
    // If view_tv_read_count were the first id not found, id would still hold
    // ViewIds.view_tv_read_count, and the message would give its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
