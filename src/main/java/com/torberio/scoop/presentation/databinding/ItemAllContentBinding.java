/*
 * Binds the item_all_content layout: a ConstraintLayout root with a nested RecyclerView, an info
 * ImageView and two TextViews. inflate creates the tree and hands its root to bind. bind looks up
 * the four children in turn and builds the instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAllContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView nested in this layout; the binding only finds it, so setting its adapter and
   * layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTitleSection;

  private ItemAllContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull ImageView ivInfo,
      @NonNull TextView tvShowAll, @NonNull TextView tvTitleSection) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.ivInfo = ivInfo;
    this.tvShowAll = tvShowAll;
    this.tvTitleSection = tvTitleSection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, giving a detached root
    // with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout's ConstraintLayout; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutRes.item_all_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all four ids; a wrong root type fails at the
   * final cast with ClassCastException.
   */
  @NonNull
  public static ItemAllContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.child_recyclerView;
      RecyclerView childRecyclerView = ChildViewFinder.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.iv_info;
      ImageView ivInfo = ChildViewFinder.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_show_all;
      TextView tvShowAll = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = ViewIds.tv_title_section;
      TextView tvTitleSection = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSection == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast, not looked up, because it
      // is the layout's top-level view.
      return new ItemAllContentBinding((ConstraintLayout) rootView, childRecyclerView, ivInfo,
          tvShowAll, tvTitleSection);
    }
    // For example, if child_recyclerView is absent, the loop of checks stops at once and this
    // message names that id, even when the other three would be missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
