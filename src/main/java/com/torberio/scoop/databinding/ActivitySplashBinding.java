/*
 * Wraps the activity_splash layout, whose RelativeLayout root holds a single required ImageView
 * under iv_splash. inflate builds the tree and passes it to bind, which looks that id up and
 * either returns the binding or throws a NullPointerException naming the id.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ActivitySplashBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_splash, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplash) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
  return getRootView();
}

  /**
   * With a single lookup, a failure always reports iv_splash; the labeled block follows the same
   * break-to-throw shape used for layouts with many views.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_splash;
      ImageView ivSplash = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a RelativeLayout yields
      // ClassCastException rather than the missing-view error.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
