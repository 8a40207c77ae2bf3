package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torberio.scoop.presentation.uikit.layout.GridRecyclerView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds typed references to the root ConstraintLayout of one layout resource and 35 of its
 * descendants: app bar, filter chips and button, list-mode and share icons, empty-state panels,
 * shimmer placeholders, a grid list and text views. Creation goes through inflate, which delegates
 * to bind, or directly through bind for an already inflated view. bind looks up all 35 ids one
 * after another and stops at the first miss, throwing with that id's resource name. Only when
 * every lookup succeeds does it call the private constructor, so a built instance never has a null
 * field.
 */
public final class ActivityAuthorDetailBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose top element is a different class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor. Each was checked for null in
   * bind before construction, so callers may use them without null checks.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnDeleteFilter;

  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout clSticky;

  /**
   * Both divider fields are typed as plain View, so bind stores them without a cast and accepts a
   * view of any class under those ids.
   */
  @NonNull
  public final View dividerFilter;

  @NonNull
  public final View dividerListMode;

  /**
   * The two Group fields are looked up and stored like any other child view; nothing here changes
   * their state.
   */
  @NonNull
  public final Group groupAuthor;

  @NonNull
  public final Group groupFilter;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyAuthor;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final ImageView ivListMode;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SwipeRefreshLayout layoutContentRefresh;

  @NonNull
  public final LinearLayout llEmptyAuthor;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RelativeLayout rlAbout;

  /**
   * GridRecyclerView and the two ShimmerView fields are project classes. bind casts to them, so a
   * layout that declares another class under these ids fails with ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final GridRecyclerView rvCatalogItem;

  @NonNull
  public final HorizontalScrollView scrollChip;

  @NonNull
  public final ShimmerView shimmerViewHeader;

  @NonNull
  public final ShimmerView shimmerViewItems;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountFilter;

  @NonNull
  public final TextView tvEmptyAuthor;

  @NonNull
  public final TextView tvEmptyAuthorDesc;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyContentDesc;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvLabelAbout;

  @NonNull
  public final TextView tvReadMore;

  /**
   * Called only from bind after all lookups succeed. There are 7 ImageView and 11 TextView
   * parameters, so swapping two arguments of the same type still compiles but stores views under
   * the wrong field names. The argument order in bind must match this list exactly.
   */
  private ActivityAuthorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnDeleteFilter,
      @NonNull ChipGroup chipGroupFilter, @NonNull CoordinatorLayout clContent,
      @NonNull ConstraintLayout clSticky, @NonNull View dividerFilter,
      @NonNull View dividerListMode, @NonNull Group groupAuthor, @NonNull Group groupFilter,
      @NonNull ImageView ivAuthor, @NonNull ImageView ivBack, @NonNull ImageView ivEmptyAuthor,
      @NonNull ImageView ivEmptyContent, @NonNull ImageView ivListMode,
      @NonNull ImageView ivSearch, @NonNull ImageView ivShare,
      @NonNull SwipeRefreshLayout layoutContentRefresh, @NonNull LinearLayout llEmptyAuthor,
      @NonNull LinearLayout llEmptyState, @NonNull RelativeLayout rlAbout,
      @NonNull GridRecyclerView rvCatalogItem, @NonNull HorizontalScrollView scrollChip,
      @NonNull ShimmerView shimmerViewHeader, @NonNull ShimmerView shimmerViewItems,
      @NonNull TextView tvAbout, @NonNull TextView tvAuthor, @NonNull TextView tvCount,
      @NonNull TextView tvCountFilter, @NonNull TextView tvEmptyAuthor,
      @NonNull TextView tvEmptyAuthorDesc, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyContentDesc, @NonNull TextView tvFilter,
      @NonNull TextView tvLabelAbout, @NonNull TextView tvReadMore) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDeleteFilter = btnDeleteFilter;
    this.chipGroupFilter = chipGroupFilter;
    this.clContent = clContent;
    this.clSticky = clSticky;
    this.dividerFilter = dividerFilter;
    this.dividerListMode = dividerListMode;
    this.groupAuthor = groupAuthor;
    this.groupFilter = groupFilter;
    this.ivAuthor = ivAuthor;
    this.ivBack = ivBack;
    this.ivEmptyAuthor = ivEmptyAuthor;
    this.ivEmptyContent = ivEmptyContent;
    this.ivListMode = ivListMode;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.layoutContentRefresh = layoutContentRefresh;
    this.llEmptyAuthor = llEmptyAuthor;
    this.llEmptyState = llEmptyState;
    this.rlAbout = rlAbout;
    this.rvCatalogItem = rvCatalogItem;
    this.scrollChip = scrollChip;
    this.shimmerViewHeader = shimmerViewHeader;
    this.shimmerViewItems = shimmerViewItems;
    this.tvAbout = tvAbout;
    this.tvAuthor = tvAuthor;
    this.tvCount = tvCount;
    this.tvCountFilter = tvCountFilter;
    this.tvEmptyAuthor = tvEmptyAuthor;
    this.tvEmptyAuthorDesc = tvEmptyAuthorDesc;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
    this.tvFilter = tvFilter;
    this.tvLabelAbout = tvLabelAbout;
    this.tvReadMore = tvReadMore;
  }

  /**
   * Returns the exact view that was passed to bind. All public fields are descendants of it, found
   * by id beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-generated layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAuthorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent, if any, shape the root's layout params without
    // adding the root. Adding is left to the explicit addView below.
    View root = inflater.inflate(LayoutRes.activity_author_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. The parent must then be non-null, because this
      // call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps to the line after this labeled block. At that point id
    // still holds the value assigned just before the failed lookup, and the throw reports that id.
    missingId: {
      // Lookups run in alphabetical order of the id names, from appbar to tv_read_more. When
      // several views are missing, only the first in this order is reported.
      id = ViewIds.appbar;
      AppBarLayout appbar = (AppBarLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.btn_delete_filter;
      Button btnDeleteFilter = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnDeleteFilter == null) {
        break missingId;
      }

      id = ViewIds.chip_group_filter;
      ChipGroup chipGroupFilter = (ChipGroup) ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      CoordinatorLayout clContent = (CoordinatorLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.cl_sticky;
      ConstraintLayout clSticky = (ConstraintLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (clSticky == null) {
        break missingId;
      }

      id = ViewIds.divider_filter;
      // No cast is applied here, matching the plain View field type.
      View dividerFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerFilter == null) {
        break missingId;
      }

      id = ViewIds.divider_list_mode;
      View dividerListMode = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerListMode == null) {
        break missingId;
      }

      id = ViewIds.group_author;
      Group groupAuthor = (Group) ChildViewFinder.findChildViewById(rootView, id);
      if (groupAuthor == null) {
        break missingId;
      }

      id = ViewIds.group_filter;
      Group groupFilter = (Group) ChildViewFinder.findChildViewById(rootView, id);
      if (groupFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_author;
      ImageView ivAuthor = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_author;
      ImageView ivEmptyAuthor = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyAuthor == null) {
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

      id = ViewIds.iv_search;
      ImageView ivSearch = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.layout_content_refresh;
      // Cast to SwipeRefreshLayout. A wrongly typed view under this id throws ClassCastException
      // before the null check is reached.
      SwipeRefreshLayout layoutContentRefresh = (SwipeRefreshLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (layoutContentRefresh == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_author;
      LinearLayout llEmptyAuthor = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyAuthor == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      LinearLayout llEmptyState = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = ViewIds.rl_about;
      RelativeLayout rlAbout = (RelativeLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = ViewIds.rv_catalog_item;
      // The cast runs before the null check, but a null result casts without error and is then
      // caught by the check below.
      GridRecyclerView rvCatalogItem = (GridRecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvCatalogItem == null) {
        break missingId;
      }

      id = ViewIds.scroll_chip;
      HorizontalScrollView scrollChip = (HorizontalScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (scrollChip == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view_header;
      // The header and item shimmer views use separate ids, so each must be present. Missing
      // either one ends the binding.
      ShimmerView shimmerViewHeader = (ShimmerView) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerViewHeader == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view_items;
      ShimmerView shimmerViewItems = (ShimmerView) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerViewItems == null) {
        break missingId;
      }

      id = ViewIds.tv_about;
      TextView tvAbout = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      TextView tvAuthor = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_count_filter;
      TextView tvCountFilter = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvCountFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_author;
      TextView tvEmptyAuthor = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_author_desc;
      TextView tvEmptyAuthorDesc = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyAuthorDesc == null) {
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

      id = ViewIds.tv_filter;
      TextView tvFilter = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_label_about;
      TextView tvLabelAbout = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelAbout == null) {
        break missingId;
      }

      id = ViewIds.tv_read_more;
      TextView tvReadMore = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      // Reached only after all 35 lookups returned non-null. The root cast may still fail if the
      // top view is not a ConstraintLayout.
      return new ActivityAuthorDetailBinding((ConstraintLayout) rootView, appbar, btnDeleteFilter,
          chipGroupFilter, clContent, clSticky, dividerFilter, dividerListMode, groupAuthor,
          groupFilter, ivAuthor, ivBack, ivEmptyAuthor, ivEmptyContent, ivListMode, ivSearch,
          ivShare, layoutContentRefresh, llEmptyAuthor, llEmptyState, rlAbout, rvCatalogItem,
          scrollChip, shimmerViewHeader, shimmerViewItems, tvAbout, tvAuthor, tvCount, tvCountFilter,
          tvEmptyAuthor, tvEmptyAuthorDesc, tvEmptyContent, tvEmptyContentDesc, tvFilter,
          tvLabelAbout, tvReadMore);
    }
    // The int id is turned into its full resource name for the message. For example, if tv_count
    // is absent, every lookup before it succeeded, id equals ViewIds.tv_count, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // a missing view surfaces at runtime wherever binding happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
