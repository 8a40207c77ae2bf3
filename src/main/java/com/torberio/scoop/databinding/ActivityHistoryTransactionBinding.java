/*
 * Exposes the thirteen views of layout LayoutIds.activity_history_transaction, a ConstraintLayout
 * root plus twelve children, as final typed fields. The children include a RecyclerView inside a
 * SwipeRefreshLayout, a shimmer placeholder, a Lottie loading animation, and an empty-state group
 * with its image, texts and button. inflate creates the tree and forwards the root to bind. bind
 * finds the twelve children by id one by one, stops at the first miss, and throws with that view's
 * resource name. Only when all are present does it call the private constructor, so every field of
 * a returned binding is non-null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class ActivityHistoryTransactionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartShopping;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView rvHistoryTransaction;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyContentDesc;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Private and fed only by bind, which guarantees that none of the twelve children or the root is
   * null. Parameters of equal type, such as the four TextViews, are matched purely by position, so
   * their order here and in bind must stay aligned.
   */
  private ActivityHistoryTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartShopping, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmptyContent, @NonNull LinearLayout llEmptyState,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView rvHistoryTransaction,
      @NonNull ShimmerView shimmerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyContentDesc,
      @NonNull TextView tvFilter, @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnStartShopping = btnStartShopping;
    this.ivBack = ivBack;
    this.ivEmptyContent = ivEmptyContent;
    this.llEmptyState = llEmptyState;
    this.loadingView = loadingView;
    this.rvHistoryTransaction = rvHistoryTransaction;
    this.shimmerView = shimmerView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
    this.tvFilter = tvFilter;
    this.tvTitlePage = tvTitlePage;
  }

  /**
   * Returns the root handed to bind, already cast to ConstraintLayout; callers get no other way to
   * reach it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the result is a detached tree whose
    // root layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, not parent. This lets
    // bind receive the right view, and parent may still supply layout params for it.
    View root = inflater.inflate(LayoutIds.activity_history_transaction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because the attachToParent flag is honoured here rather than by
      // LayoutInflater.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTransactionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id left at
    // the view that failed. For example, when rv_history_transaction is missing, the five views
    // before it are found, id equals ViewIds.rv_history_transaction at the break, and the six
    // lookups after it never run.
    missingId: {
      id = ViewIds.btn_start_shopping;
      Button btnStartShopping = ChildViewFinder.findChildViewById(rootView, id);
      if (btnStartShopping == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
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

      id = ViewIds.rv_history_transaction;
      RecyclerView rvHistoryTransaction = ChildViewFinder.findChildViewById(rootView, id);
      if (rvHistoryTransaction == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ChildViewFinder.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      id = ViewIds.tv_filter;
      TextView tvFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all twelve children were found.
      return new ActivityHistoryTransactionBinding((ConstraintLayout) rootView, btnStartShopping,
          ivBack, ivEmptyContent, llEmptyState, loadingView, rvHistoryTransaction, shimmerView,
          swipeRefresh, tvEmptyContent, tvEmptyContentDesc, tvFilter, tvTitlePage);
    }
    // Converts the failed numeric id to its resource name, so the NullPointerException message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
