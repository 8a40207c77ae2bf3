/*
 * Binds the full offer listing layout. It holds a retry button, back and list-mode icons, an
 * empty-state panel with its image and two texts, the catalog RecyclerView, a ShimmerView, a
 * SwipeRefreshLayout, a filter label and a page title. `inflate` creates the views from the layout
 * resource and hands the root to `bind`. `bind` resolves all twelve children by ID and only then
 * builds the binding. References are fixed at construction, so a view swapped into the hierarchy
 * later is not reflected in the fields.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class ActivityOfferShowAllBinding {
  /**
   * Private, and returned through `getRoot` typed as ConstraintLayout, the type `bind` casts the
   * root to.
   */
  private final ConstraintLayout rootView;

  public final Button btnRetry;

  public final ImageView ivBack;

  public final ImageView ivEmptyContent;

  public final ImageView ivListMode;

  public final LinearLayout llEmptyState;

  public final RecyclerView rvCatalog;

  /**
   * Declared with the project's own ShimmerView type. The layout must place that class, or a
   * subclass, at this ID or `bind` fails on the cast.
   */
  public final ShimmerView shimmerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvEmptyContent;

  public final TextView tvEmptyContentDesc;

  public final TextView tvFilterCatalog;

  public final TextView tvTitlePage;

  private ActivityOfferShowAllBinding(ConstraintLayout rootView, Button btnRetry,
      ImageView ivBack, ImageView ivEmptyContent, ImageView ivListMode,
      LinearLayout llEmptyState, RecyclerView rvCatalog,
      ShimmerView shimmerView, SwipeRefreshLayout swipeRefresh,
      TextView tvEmptyContent, TextView tvEmptyContentDesc,
      TextView tvFilterCatalog, TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivBack = ivBack;
    this.ivEmptyContent = ivEmptyContent;
    this.ivListMode = ivListMode;
    this.llEmptyState = llEmptyState;
    this.rvCatalog = rvCatalog;
    this.shimmerView = shimmerView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
    this.tvFilterCatalog = tvFilterCatalog;
    this.tvTitlePage = tvTitlePage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root comes back detached and without parent layout params.
   */
  public static ActivityOfferShowAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOfferShowAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // `parent` is used only to create layout params. The explicit `addView` below keeps `root` as
    // the layout root that `bind` expects.
    View root = inflater.inflate(LayoutIds.activity_offer_show_all, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true, since `addView` is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOfferShowAllBinding bind(View rootView) {
    // Tracks the ID currently being looked up, so the error path can name it after a `break`.
    int id;
    // Twelve lookups follow in field order, and the first one that returns null ends the block.
    // For example, with `btn_retry` and `iv_back` found but `iv_empty_content` absent, `id` equals
    // `ViewIds.iv_empty_content` when the exception is thrown.
    missingId: {
      id = ViewIds.btn_retry;
      Button btnRetry = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnRetry == null) {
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
      // A null result means missing. A view of a different class at this ID fails the cast with
      // ClassCastException instead.
      LinearLayout llEmptyState = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = ViewIds.rvCatalog;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager.
      RecyclerView rvCatalog = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvCatalog == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = (ShimmerView) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      // Cast to SwipeRefreshLayout. The layout must declare that class at this ID for the cast to
      // succeed.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only after all twelve children have been
      // found.
      return new ActivityOfferShowAllBinding((ConstraintLayout) rootView, btnRetry, ivBack,
          ivEmptyContent, ivListMode, llEmptyState, rvCatalog, shimmerView, swipeRefresh,
          tvEmptyContent, tvEmptyContentDesc, tvFilterCatalog, tvTitlePage);
    }
    // `getResourceName` turns the failing numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
