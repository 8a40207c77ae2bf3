/*
 * Binds the discover item layout, whose root is itself a SwipeRefreshLayout holding a
 * NestedScrollView and a RecyclerView. bind looks up the two children by id and throws a
 * NullPointerException naming the first one that is missing. The refresh view needs no lookup,
 * because it is the root.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDiscoverItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Refers to the same object as rootView, so swipeRefresh and getRoot() return one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDiscoverItemBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it; otherwise
   * the parent only provides layout params to the inflater.
   */
  @NonNull
  public static FragmentDiscoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_discover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverItemBinding bind(@NonNull View rootView) {
    // Records the id being searched for, so the error path can name the child that was not found.
    int id;
    missingId: {
      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.recyclerview;
      RecyclerView recyclerview = ChildViewFinder.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root itself serves as the refresh view, so a cast supplies it instead of a lookup; a
      // root of any other type throws ClassCastException here, before the constructor runs.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentDiscoverItemBinding((SwipeRefreshLayout) rootView, nestedScrollView,
          recyclerview, swipeRefresh);
    }
    // Reached only after a break; the id still holds the missing child, nestedScrollView or
    // recyclerview, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
