/*
 * Holds typed references to the subscription layout's list, its swipe-refresh container and two
 * included layouts, the empty-state view and the loading view, which are wrapped in their own
 * binding classes. The inflate overloads inflate the layout and delegate to bind. bind looks the
 * four children up in order and constructs the object only when all are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;

public final class FragmentSubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSubscription;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds a nested binding, not the view itself, so the empty-state layout's children are reached
   * through LayoutEmptyStateWithActionBinding.
   */
  @NonNull
  public final LayoutEmptyStateWithActionBinding viewEmptySubscription;

  @NonNull
  public final LayoutLoadingBinding viewLoading;

  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSubscription, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LayoutEmptyStateWithActionBinding viewEmptySubscription,
      @NonNull LayoutLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.rvSubscription = rvSubscription;
    this.swipeRefresh = swipeRefresh;
    this.viewEmptySubscription = viewEmptySubscription;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment happens separately, and parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // A failed lookup breaks out of this block with id still set to the child just tried, which
    // the error path then names.
    missingId: {
      id = ViewIds.rvSubscription;
      RecyclerView rvSubscription = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvSubscription == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.viewEmptySubscription;
      View viewEmptySubscription = ChildViewFinder.findChildViewById(rootView, id);
      if (viewEmptySubscription == null) {
        break missingId;
      }
      // The nested bind runs before viewLoading is looked up, so an exception from the included
      // layout's own binding leaves this method first.
      LayoutEmptyStateWithActionBinding viewEmptySubscriptionBinding = LayoutEmptyStateWithActionBinding.bind(viewEmptySubscription);

      id = ViewIds.viewLoading;
      View viewLoading = ChildViewFinder.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Both included layouts use this find-then-wrap step, which is why their fields hold binding
      // objects instead of views.
      LayoutLoadingBinding viewLoadingBinding = LayoutLoadingBinding.bind(viewLoading);

      // The root is cast to ConstraintLayout only here, after all four children were found; any
      // other root class throws ClassCastException.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, rvSubscription,
          swipeRefresh, viewEmptySubscriptionBinding, viewLoadingBinding);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
