/*
 * Holds typed references to a discover section layout: a LinearLayout root holding a child
 * RecyclerView, a header row, a ShimmerView, and two texts for "show all" and the section title.
 * Both inflate overloads build the layout and pass its root to bind, which checks the five
 * children in a fixed order and throws naming the first one it cannot find. When every lookup
 * succeeds, the object is built once from the root and those children and keeps them as final
 * fields.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class ItemDiscoverParentSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list inside the section, held alongside the shimmer placeholder so a caller can switch
   * between the two on the same item.
   */
  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTitleSection;

  private ItemDiscoverParentSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull LinearLayout llHeader,
      @NonNull ShimmerView shimmerView, @NonNull TextView tvShowAll,
      @NonNull TextView tvTitleSection) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.llHeader = llHeader;
    this.shimmerView = shimmerView;
    this.tvShowAll = tvShowAll;
    this.tvTitleSection = tvTitleSection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverParentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverParentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is added to it in the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutRes.item_discover_parent_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverParentSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Searches in this order: child_recyclerView, ll_header, shimmer_view, tv_show_all,
    // tv_title_section. For example, if both ll_header and tv_title_section are absent, the error
    // names ll_header, and the later ids are never searched.
    missingId: {
      id = ViewIds.child_recyclerView;
      RecyclerView childRecyclerView = ChildViewFinder.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.ll_header;
      LinearLayout llHeader = ChildViewFinder.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerView == null) {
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

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all child lookups have passed.
      return new ItemDiscoverParentSectionBinding((LinearLayout) rootView, childRecyclerView,
          llHeader, shimmerView, tvShowAll, tvTitleSection);
    }
    // Resolves the id of the failed lookup to its resource name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
