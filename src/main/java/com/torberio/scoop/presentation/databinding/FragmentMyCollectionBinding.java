/*
 * Gives typed access to the views of the fragment_my_collection layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads build the tree and pass its root to bind. bind looks
 * up nine children by id, reuses the root itself as the swipeRefresh field, and passes everything
 * to the private constructor. If a child is missing, bind throws a NullPointerException naming the
 * first absent id, so a returned instance never holds a null reference.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class FragmentMyCollectionBinding {
  /**
   * Same object as swipeRefresh; both fields point at the root that bind cast from its argument.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnEmptyState;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final LinearLayout llCreateCollection;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView rvMyCollection;

  @NonNull
  public final ShimmerView shimmerMyCollection;

  /**
   * Public alias of the root, so callers can reach the SwipeRefreshLayout without calling getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyDesc;

  private FragmentMyCollectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnEmptyState, @NonNull ImageView ivEmptyContent,
      @NonNull LinearLayout llCreateCollection, @NonNull LinearLayout llEmptyState,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView rvMyCollection,
      @NonNull ShimmerView shimmerMyCollection, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.btnEmptyState = btnEmptyState;
    this.ivEmptyContent = ivEmptyContent;
    this.llCreateCollection = llCreateCollection;
    this.llEmptyState = llEmptyState;
    this.loadingView = loadingView;
    this.rvMyCollection = rvMyCollection;
    this.shimmerMyCollection = shimmerMyCollection;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; same as the three-argument form with null
    // and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned root is always the layout's
    // own root; a true flag needs a non-null parent for the addView below.
    View root = inflater.inflate(LayoutRes.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout; the cast for swipeRefresh runs after seven lookups, so
   * a root of another type throws ClassCastException before the last two ids are checked.
   */
  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.btn_empty_state;
      Button btnEmptyState = ChildViewFinder.findChildViewById(rootView, id);
      if (btnEmptyState == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.ll_create_collection;
      LinearLayout llCreateCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (llCreateCollection == null) {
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

      id = ViewIds.rv_my_collection;
      RecyclerView rvMyCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (rvMyCollection == null) {
        break missingId;
      }

      id = ViewIds.shimmer_myCollection;
      ShimmerView shimmerMyCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerMyCollection == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. id keeps the previous lookup's value,
      // which does no harm because nothing can break out at this step.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_desc;
      TextView tvEmptyDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipeRefresh, so getRoot() and
      // swipeRefresh return the same object.
      return new FragmentMyCollectionBinding((SwipeRefreshLayout) rootView, btnEmptyState,
          ivEmptyContent, llCreateCollection, llEmptyState, loadingView, rvMyCollection,
          shimmerMyCollection, swipeRefresh, tvEmptyContent, tvEmptyDesc);
    }
    // Each id is assigned just before its own check, so the name is that of the failed lookup; for
    // example, ll_empty_state if that LinearLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
