/*
 * Wraps the wishlist screen's view tree in typed final references so callers reach each widget
 * without their own lookups. Both inflate paths build the tree from LayoutIds.activity_wishlist
 * and pass it to bind. bind resolves every required view in a fixed order before calling the
 * private constructor. Two of the references are nested bindings for included sub-layouts rather
 * than bare views.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWishlistBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to CoordinatorLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvWishlist;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayoutNotFoundBinding viewEmptyTransaction;

  @NonNull
  public final LayoutLoadingBinding viewLoading;

  private ActivityWishlistBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rvWishlist, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull LayoutNotFoundBinding viewEmptyTransaction,
      @NonNull LayoutLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvWishlist = rvWishlist;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewEmptyTransaction = viewEmptyTransaction;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent to build layout params but returns
    // the inflated root itself; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. If appBar is found
    // but rvWishlist is not, id still equals ViewIds.rvWishlist at the break, so only that first
    // missing view is named.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ChildViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.rvWishlist;
      RecyclerView rvWishlist = ChildViewFinder.findChildViewById(rootView, id);
      if (rvWishlist == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ChildViewFinder.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.viewEmptyTransaction;
      View viewEmptyTransaction = ChildViewFinder.findChildViewById(rootView, id);
      if (viewEmptyTransaction == null) {
        break missingId;
      }
      // Bound before viewLoading is looked up, so an exception from the nested bind surfaces ahead
      // of any later missing id.
      LayoutNotFoundBinding binding_viewEmptyTransaction = LayoutNotFoundBinding.bind(viewEmptyTransaction);
      id = ViewIds.viewLoading;
      View viewLoading = ChildViewFinder.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_viewLoading = LayoutLoadingBinding.bind(viewLoading);

      return new ActivityWishlistBinding((CoordinatorLayout) rootView, appBar, rvWishlist,
          swipeRefresh, toolbar, binding_viewEmptyTransaction, binding_viewLoading);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
