/*
 * Holds final references to the fragment_all_content layout, whose root is a NestedScrollView. Its
 * views cover a list, a shimmer placeholder, a swipe-refresh container, a loading animation and an
 * empty-state group of image, text and button. inflate builds the tree and delegates to bind,
 * which needs nine ids. bind resolves those ids in a fixed order and stops at the first one it
 * cannot find. Callers receive either a binding with every field set or a NullPointerException
 * naming the missing id.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class FragmentAllContentBinding {
  /**
   * Exposed through getRoot. The type must match the layout's top element, because bind casts the
   * root to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnEmptyState;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView parentRecyclerView;

  /**
   * ShimmerView comes from the project's uikit package; bind requires the view at this id to be
   * that class.
   */
  @NonNull
  public final ShimmerView shimmerLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * Private, so a binding exists only after bind has found all nine children under the same root.
   */
  private FragmentAllContentBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnEmptyState, @NonNull ImageView ivEmptyContent,
      @NonNull LinearLayout llEmptyState, @NonNull LottieAnimationView loadingView,
      @NonNull RecyclerView parentRecyclerView, @NonNull ShimmerView shimmerLoading,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.btnEmptyState = btnEmptyState;
    this.ivEmptyContent = ivEmptyContent;
    this.llEmptyState = llEmptyState;
    this.loadingView = loadingView;
    this.parentRecyclerView = parentRecyclerView;
    this.shimmerLoading = shimmerLoading;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved, and the returned
    // root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, even when a parent is
    // given for layout params.
    View root = inflater.inflate(LayoutRes.fragment_all_content, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException, so attaching
    // callers must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllContentBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the throw below can still read the id whose lookup
    // failed.
    int id;
    // Each of the nine steps writes id before looking it up. A null result breaks out immediately,
    // so later views are never checked and only the first absent one is reported.
    missingId: {
      id = ViewIds.btn_empty_state;
      // The generic lookup is cast to the declared type on assignment; a matching id on an
      // incompatible class throws ClassCastException instead of reaching the missing-id path.
      Button btnEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyState == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.parent_recyclerView;
      // Found by id anywhere beneath the root, so the list can sit inside nested containers such
      // as the swipe-refresh layout.
      RecyclerView parentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmer_loading;
      ShimmerView shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed. The cast throws if the layout's root is not a
      // NestedScrollView.
      return new FragmentAllContentBinding((NestedScrollView) rootView, btnEmptyState,
          ivEmptyContent, llEmptyState, loadingView, parentRecyclerView, shimmerLoading,
          swipeRefresh, tvEmptyContent, tvEmptyDesc);
    }
    // Reached only by a break. The resource name of the failing id becomes part of the
    // NullPointerException message, so a missing empty-state button is reported by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
