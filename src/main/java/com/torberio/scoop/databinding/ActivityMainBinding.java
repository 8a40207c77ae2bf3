/*
 * Binds layout LayoutIds.activity_main, a ConstraintLayout root holding a BottomNavigationView, a
 * FragmentContainerView, and a LinearLayout with a Button, to five final typed fields. inflate
 * creates the tree and passes the root to bind. bind checks the four children in order and either
 * builds the binding or throws naming the first id not found.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Button btnForceUpdate;

  @NonNull
  public final LinearLayout llForceUpdate;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Private, so bind is the only caller and each argument is already known to be non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull Button btnForceUpdate,
      @NonNull LinearLayout llForceUpdate, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnForceUpdate = btnForceUpdate;
    this.llForceUpdate = llForceUpdate;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root instead of parent. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // Breaking out of the block skips the return; if, say, ll_force_update is missing, id equals
    // ViewIds.ll_force_update when the throw builds its message, and nav_host_fragment is never
    // looked up.
    missingId: {
      id = ViewIds.bottom_nav;
      BottomNavigationView bottomNav = ChildViewFinder.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = ViewIds.btn_force_update;
      Button btnForceUpdate = ChildViewFinder.findChildViewById(rootView, id);
      if (btnForceUpdate == null) {
        break missingId;
      }

      id = ViewIds.ll_force_update;
      LinearLayout llForceUpdate = ChildViewFinder.findChildViewById(rootView, id);
      if (llForceUpdate == null) {
        break missingId;
      }

      id = ViewIds.nav_host_fragment;
      FragmentContainerView navHostFragment = ChildViewFinder.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, btnForceUpdate,
          llForceUpdate, navHostFragment);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
