/*
 * Holds typed references to the views of the activity_search_result layout, resolved once so
 * screen code reads fields instead of repeating id lookups. Callers either inflate the layout
 * through inflate, which then passes the new root to bind, or call bind directly on a tree that is
 * already inflated. bind looks up the 32 child ids in a fixed order and calls the private
 * constructor only after every lookup returns a view. The first lookup that returns null ends the
 * search with a NullPointerException naming that id. The no-connection section is wrapped in its
 * own nested binding rather than kept as a plain View.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;

/**
 * All fields are final and assigned once in the private constructor, so an instance is a fixed
 * snapshot of one inflated view tree; binding a different tree means calling bind again and
 * getting a new object.
 */
public final class ActivitySearchResultBinding {
  /**
   * The layout's top view, kept private and exposed through getRootView and getRoot; bind casts
   * the passed view to LinearLayout, so a tree whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteFilter;

  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final LinearLayout containerPopular;

  @NonNull
  public final LinearLayout containerRecommendation;

  @NonNull
  public final LinearLayout containerSearchHistory;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and any view class under
   * this id is accepted; the same holds for dividerListMode.
   */
  @NonNull
  public final View dividerFilter;

  @NonNull
  public final View dividerListMode;

  @NonNull
  public final Group groupFilter;

  @NonNull
  public final Group groupHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final ImageView ivListMode;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvCatalog;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchPopular;

  @NonNull
  public final RecyclerView rvSearchRecommendation;

  @NonNull
  public final HorizontalScrollView scrollChip;

  @NonNull
  public final SearchView searchCollection;

  @NonNull
  public final NestedScrollView searchRecommendationContainer;

  @NonNull
  public final SwipeRefreshLayout searchResultContainer;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewPopular;

  @NonNull
  public final TextView tvCountFilter;

  @NonNull
  public final TextView tvDeleteAllHistory;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyContentDesc;

  @NonNull
  public final TextView tvFilterCatalog;

  @NonNull
  public final TextView tvTitleSearchHistory;

  @NonNull
  public final TextView tvTitleSearchPopular;

  @NonNull
  public final TextView tvTitleSearchRecommendation;

  /**
   * Not a raw view but a second binding built from the view found under viewNoInternet, giving
   * access to that section's children through its own fields.
   */
  @NonNull
  public final LayoutNoConnectionBinding viewNoInternet;

  /**
   * Same as calling inflate(inflater, null, false): with a null parent the inflater has no
   * container to derive layout parameters for the root from, and nothing is attached.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the inflater returns the layout's own root rather
    // than the parent; the parent is still supplied so the root receives layout parameters that
    // suit that container.
    View root = inflater.inflate(LayoutIds.activity_search_result, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private ActivitySearchResultBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnDeleteFilter,
      @NonNull ChipGroup chipGroupFilter,
      @NonNull LinearLayout containerPopular,
      @NonNull LinearLayout containerRecommendation,
      @NonNull LinearLayout containerSearchHistory,
      @NonNull View dividerFilter,
      @NonNull View dividerListMode,
      @NonNull Group groupFilter,
      @NonNull Group groupHeader,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivEmptyContent,
      @NonNull ImageView ivListMode,
      @NonNull LinearLayout llEmptyState,
      @NonNull RecyclerView rvCatalog,
      @NonNull RecyclerView rvSearchHistory,
      @NonNull RecyclerView rvSearchPopular,
      @NonNull RecyclerView rvSearchRecommendation,
      @NonNull HorizontalScrollView scrollChip,
      @NonNull SearchView searchCollection,
      @NonNull NestedScrollView searchRecommendationContainer,
      @NonNull SwipeRefreshLayout searchResultContainer,
      @NonNull ShimmerView shimmerView,
      @NonNull ShimmerFrameLayout shimmerViewPopular,
      @NonNull TextView tvCountFilter,
      @NonNull TextView tvDeleteAllHistory,
      @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyContentDesc,
      @NonNull TextView tvFilterCatalog,
      @NonNull TextView tvTitleSearchHistory,
      @NonNull TextView tvTitleSearchPopular,
      @NonNull TextView tvTitleSearchRecommendation,
      @NonNull LayoutNoConnectionBinding viewNoInternet) {
    this.rootView = rootView;
    this.btnDeleteFilter = btnDeleteFilter;
    this.chipGroupFilter = chipGroupFilter;
    this.containerPopular = containerPopular;
    this.containerRecommendation = containerRecommendation;
    this.containerSearchHistory = containerSearchHistory;
    this.dividerFilter = dividerFilter;
    this.dividerListMode = dividerListMode;
    this.groupFilter = groupFilter;
    this.groupHeader = groupHeader;
    this.ivBack = ivBack;
    this.ivEmptyContent = ivEmptyContent;
    this.ivListMode = ivListMode;
    this.llEmptyState = llEmptyState;
    this.rvCatalog = rvCatalog;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchPopular = rvSearchPopular;
    this.rvSearchRecommendation = rvSearchRecommendation;
    this.scrollChip = scrollChip;
    this.searchCollection = searchCollection;
    this.searchRecommendationContainer = searchRecommendationContainer;
    this.searchResultContainer = searchResultContainer;
    this.shimmerView = shimmerView;
    this.shimmerViewPopular = shimmerViewPopular;
    this.tvCountFilter = tvCountFilter;
    this.tvDeleteAllHistory = tvDeleteAllHistory;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
    this.tvFilterCatalog = tvFilterCatalog;
    this.tvTitleSearchHistory = tvTitleSearchHistory;
    this.tvTitleSearchPopular = tvTitleSearchPopular;
    this.tvTitleSearchRecommendation = tvTitleSearchRecommendation;
    this.viewNoInternet = viewNoInternet;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, widened to View for callers that need only the generic
   * root type.
   */
  @NonNull
  public View getRoot() {
  return getRootView();
}

  /**
   * Checks the ids one by one in the order below and stops at the first null result, so when
   * several views are absent only the earliest in this order is reported. Example: if iv_back and
   * rvCatalog both return null, the message names iv_back, because the lookups after it never run.
   */
  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before every lookup, so after a break it
    // still holds the id that failed, which the error message after the block relies on.
    int id;
    // Each break leaves this block and skips the return at its end, landing on the throw; control
    // cannot fall through to the throw because the block ends with that return.
    missingId: {
      id = ViewIds.btn_delete_filter;
      // The cast is not checked against the layout, so a view with this id but a different class
      // throws ClassCastException here instead of the NullPointerException used for absent ids;
      // every typed lookup below behaves the same.
      Button btnDeleteFilter = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnDeleteFilter == null) {
        break missingId;
      }

      id = ViewIds.chip_group_filter;
      ChipGroup chipGroupFilter = (ChipGroup) ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = ViewIds.containerPopular;
      LinearLayout containerPopular = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (containerPopular == null) {
        break missingId;
      }

      id = ViewIds.containerRecommendation;
      LinearLayout containerRecommendation = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (containerRecommendation == null) {
        break missingId;
      }

      id = ViewIds.containerSearchHistory;
      LinearLayout containerSearchHistory = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (containerSearchHistory == null) {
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
      Group groupFilter = (Group) ChildViewFinder.findChildViewById(rootView, id);
      if (groupFilter == null) {
        break missingId;
      }

      id = ViewIds.group_header;
      Group groupHeader = (Group) ChildViewFinder.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.iv_list_mode;
      ImageView ivListMode = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivListMode == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      LinearLayout llEmptyState = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = ViewIds.rvCatalog;
      RecyclerView rvCatalog = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvCatalog == null) {
        break missingId;
      }

      id = ViewIds.rvSearchHistory;
      RecyclerView rvSearchHistory = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = ViewIds.rvSearchPopular;
      RecyclerView rvSearchPopular = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvSearchPopular == null) {
        break missingId;
      }

      id = ViewIds.rvSearchRecommendation;
      RecyclerView rvSearchRecommendation = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvSearchRecommendation == null) {
        break missingId;
      }

      id = ViewIds.scroll_chip;
      HorizontalScrollView scrollChip = (HorizontalScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (scrollChip == null) {
        break missingId;
      }

      id = ViewIds.search_collection;
      SearchView searchCollection = (SearchView) ChildViewFinder.findChildViewById(rootView, id);
      if (searchCollection == null) {
        break missingId;
      }

      id = ViewIds.search_recommendation_container;
      NestedScrollView searchRecommendationContainer = (NestedScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (searchRecommendationContainer == null) {
        break missingId;
      }

      id = ViewIds.search_result_container;
      SwipeRefreshLayout searchResultContainer = (SwipeRefreshLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = (ShimmerView) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view_popular;
      ShimmerFrameLayout shimmerViewPopular = (ShimmerFrameLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerViewPopular == null) {
        break missingId;
      }

      id = ViewIds.tv_count_filter;
      TextView tvCountFilter = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvCountFilter == null) {
        break missingId;
      }

      id = ViewIds.tvDeleteAllHistory;
      TextView tvDeleteAllHistory = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDeleteAllHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content_desc;
      TextView tvEmptyContentDesc = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContentDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_catalog;
      TextView tvFilterCatalog = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvFilterCatalog == null) {
        break missingId;
      }

      id = ViewIds.tvTitleSearchHistory;
      TextView tvTitleSearchHistory = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSearchHistory == null) {
        break missingId;
      }

      id = ViewIds.tvTitleSearchPopular;
      TextView tvTitleSearchPopular = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSearchPopular == null) {
        break missingId;
      }

      id = ViewIds.tvTitleSearchRecommendation;
      TextView tvTitleSearchRecommendation = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSearchRecommendation == null) {
        break missingId;
      }

      id = ViewIds.viewNoInternet;
      // Kept as a plain View because it is passed on to LayoutNoConnectionBinding.bind below
      // rather than stored directly.
      View viewNoInternet = ChildViewFinder.findChildViewById(rootView, id);
      if (viewNoInternet == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a real view; any exception it
      // throws propagates out of this bind unchanged.
      LayoutNoConnectionBinding binding_viewNoInternet = LayoutNoConnectionBinding.bind(viewNoInternet);

      // Reached only when all 32 lookups succeeded; the root is cast here, after the children, so
      // a wrong root type surfaces only once every child id was found.
      return new ActivitySearchResultBinding((LinearLayout) rootView, btnDeleteFilter, chipGroupFilter,
          containerPopular, containerRecommendation, containerSearchHistory, dividerFilter, dividerListMode,
          groupFilter, groupHeader, ivBack, ivEmptyContent, ivListMode, llEmptyState, rvCatalog, rvSearchHistory,
          rvSearchPopular, rvSearchRecommendation, scrollChip, searchCollection, searchRecommendationContainer,
          searchResultContainer, shimmerView, shimmerViewPopular, tvCountFilter, tvDeleteAllHistory, tvEmptyContent,
          tvEmptyContentDesc, tvFilterCatalog, tvTitleSearchHistory, tvTitleSearchPopular,
          tvTitleSearchRecommendation, binding_viewNoInternet);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as
    // package:id/name rather than a raw number; it throws Resources.NotFoundException if those
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends in this exception, so callers of inflate and bind
    // never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
