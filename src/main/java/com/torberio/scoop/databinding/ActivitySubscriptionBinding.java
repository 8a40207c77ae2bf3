/*
 * Gives typed access to the activity_subscription layout: a ConstraintLayout root containing a
 * TabLayout, a Toolbar and a ViewPager2. inflate creates the tree, adds it to a parent on request,
 * then calls bind. bind resolves the three ids in the order tabLayout, toolbar, viewPager and
 * throws a NullPointerException naming the first one not found. Fields are final and set only by
 * the private constructor.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_subscription, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
  return getRootView();
}

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failed lookup's name can be resolved after the labeled
    // block; for example, a missing toolbar leaves id at ViewIds.toolbar and the message names it.
    int id;
    missingId: {
      id = ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null, which is what backs the @NonNull
      // fields.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
