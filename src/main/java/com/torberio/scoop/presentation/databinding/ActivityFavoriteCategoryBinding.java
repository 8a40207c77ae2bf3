/*
 * Holds typed references to the root ConstraintLayout of one layout resource and seven children: a
 * project loading-button view, a nested scroll container, a chip group, a shimmer placeholder and
 * three text views. inflate builds the view tree and passes it to bind; bind can also be called on
 * a tree inflated elsewhere. bind looks up each id in sequence and constructs the holder only when
 * none is missing. Otherwise it throws with the resource name of the first missing id, so every
 * field of a returned instance is non-null.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.torberio.scoop.presentation.uikit.LoadingButtonView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;
import com.google.android.material.chip.ChipGroup;

public final class ActivityFavoriteCategoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView btnSave;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ChipGroup groupCategory;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. The three TextView parameters are
   * adjacent, so their order in the call inside bind must match this list or the text views land
   * in the wrong fields.
   */
  private ActivityFavoriteCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView btnSave, @NonNull NestedScrollView content,
      @NonNull ChipGroup groupCategory, @NonNull ShimmerView shimmerView, @NonNull TextView tvDesc,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.content = content;
    this.groupCategory = groupCategory;
    this.shimmerView = shimmerView;
    this.tvDesc = tvDesc;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view given to bind. The child fields are views found by id beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params here, because the attach flag
    // is fixed at false. attachToParent true with a null parent fails at the addView below.
    View root = inflater.inflate(LayoutRes.activity_favorite_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the line after this labeled block. The id variable keeps the
    // value from the lookup that failed, which the throw then reports.
    missingId: {
      id = ViewIds.btn_save;
      // LoadingButtonView is a project class, so the cast ties this layout's btn_save element to
      // that exact type. A different class throws ClassCastException here.
      LoadingButtonView btnSave = (LoadingButtonView) ChildViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.content;
      NestedScrollView content = (NestedScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.group_category;
      ChipGroup groupCategory = (ChipGroup) ChildViewFinder.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = (ShimmerView) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The tv_desc and tv_title constants are the same ones used by other bindings. Each lookup
      // receives this rootView, so it searches only the tree passed in.
      id = ViewIds.tv_desc;
      TextView tvDesc = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_skip;
      TextView tvSkip = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root still has to be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityFavoriteCategoryBinding((ConstraintLayout) rootView, btnSave, content,
          groupCategory, shimmerView, tvDesc, tvSkip, tvTitle);
    }
    // Converts the failing int id to its resource name for the message. If only tv_skip were
    // absent, every earlier lookup would pass, id would equal ViewIds.tv_skip, and that name would
    // be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
