/*
 * Holds typed references to the views of the catalog item library layout, so callers reach the
 * filter chips, the list, the empty state and the loading views without looking each one up.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up sixteen
 * child views by id in a fixed order and builds the binding only when every lookup succeeds. A
 * missing view stops the lookups and raises a NullPointerException naming that view's resource.
 * The root must be a ConstraintLayout for the final cast to succeed.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.presentation.uikit.layout.GridRecyclerView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;
import com.google.android.material.chip.ChipGroup;

public final class FragmentCatalogItemLibraryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view
   * passed to it into this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, set once by the constructor and never null, because the
   * constructor is reached only after bind has null-checked each view.
   */
  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final View dividerFilter;

  @NonNull
  public final View dividerListMode;

  @NonNull
  public final Group groupFilter;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final ImageView ivListMode;

  @NonNull
  public final SwipeRefreshLayout layoutContentRefresh;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final GridRecyclerView rvCatalogItem;

  @NonNull
  public final HorizontalScrollView scrollChip;

  @NonNull
  public final ShimmerView shimmerCatalog;

  @NonNull
  public final TextView tvCountFilter;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyContentDesc;

  @NonNull
  public final TextView tvFilterCatalog;

  /**
   * Private, so bind is the only way to build an instance, and only after it has checked each
   * argument for null; the constructor just stores the references.
   */
  private FragmentCatalogItemLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupFilter, @NonNull View dividerFilter,
      @NonNull View dividerListMode, @NonNull Group groupFilter, @NonNull ImageView ivEmptyContent,
      @NonNull ImageView ivListMode, @NonNull SwipeRefreshLayout layoutContentRefresh,
      @NonNull LinearLayout llEmptyState, @NonNull LottieAnimationView loadingView,
      @NonNull GridRecyclerView rvCatalogItem, @NonNull HorizontalScrollView scrollChip,
      @NonNull ShimmerView shimmerCatalog, @NonNull TextView tvCountFilter,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyContentDesc,
      @NonNull TextView tvFilterCatalog) {
    this.rootView = rootView;
    this.chipGroupFilter = chipGroupFilter;
    this.dividerFilter = dividerFilter;
    this.dividerListMode = dividerListMode;
    this.groupFilter = groupFilter;
    this.ivEmptyContent = ivEmptyContent;
    this.ivListMode = ivListMode;
    this.layoutContentRefresh = layoutContentRefresh;
    this.llEmptyState = llEmptyState;
    this.loadingView = loadingView;
    this.rvCatalogItem = rvCatalogItem;
    this.scrollChip = scrollChip;
    this.shimmerCatalog = shimmerCatalog;
    this.tvCountFilter = tvCountFilter;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
    this.tvFilterCatalog = tvFilterCatalog;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the very object that was
   * given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentCatalogItemLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so the root gets layout params that suit it;
   * attaching is done separately by addView below.
   */
  @NonNull
  public static FragmentCatalogItemLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_catalog_item_library, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by its id and stops at the first lookup that
   * returns null. The labeled block lets that single exit share the error path below, so the error
   * code is not repeated sixteen times.
   */
  @NonNull
  public static FragmentCatalogItemLibraryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = ViewIds.chip_group_filter;
      ChipGroup chipGroupFilter = ChildViewFinder.findChildViewById(rootView, id);
      // The order of these checks decides which view is reported when several are missing: if both
      // chip_group_filter and tv_filter_catalog are absent, only chip_group_filter is named.
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = ViewIds.divider_filter;
      View dividerFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerFilter == null) {
        break missingId;
      }

      id = ViewIds.divider_list_mode;
      View dividerListMode = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerListMode == null) {
        break missingId;
      }

      id = ViewIds.group_filter;
      Group groupFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (groupFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.iv_list_mode;
      ImageView ivListMode = ChildViewFinder.findChildViewById(rootView, id);
      if (ivListMode == null) {
        break missingId;
      }

      id = ViewIds.layout_content_refresh;
      SwipeRefreshLayout layoutContentRefresh = ChildViewFinder.findChildViewById(rootView, id);
      if (layoutContentRefresh == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      LinearLayout llEmptyState = ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_catalog_item;
      GridRecyclerView rvCatalogItem = ChildViewFinder.findChildViewById(rootView, id);
      if (rvCatalogItem == null) {
        break missingId;
      }

      id = ViewIds.scroll_chip;
      HorizontalScrollView scrollChip = ChildViewFinder.findChildViewById(rootView, id);
      if (scrollChip == null) {
        break missingId;
      }

      id = ViewIds.shimmer_catalog;
      ShimmerView shimmerCatalog = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerCatalog == null) {
        break missingId;
      }

      id = ViewIds.tv_count_filter;
      TextView tvCountFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCountFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content_desc;
      TextView tvEmptyContentDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContentDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_catalog;
      TextView tvFilterCatalog = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFilterCatalog == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentCatalogItemLibraryBinding((ConstraintLayout) rootView, chipGroupFilter,
          dividerFilter, dividerListMode, groupFilter, ivEmptyContent, ivListMode,
          layoutContentRefresh, llEmptyState, loadingView, rvCatalogItem, scrollChip, shimmerCatalog,
          tvCountFilter, tvEmptyContent, tvEmptyContentDesc, tvFilterCatalog);
    }
    // Turns the failing id into its full resource name, in the form package:id/tv_count_filter
    // when the count text view is absent. Lookups after the missing one never run, so only the
    // first missing view in the listed order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
