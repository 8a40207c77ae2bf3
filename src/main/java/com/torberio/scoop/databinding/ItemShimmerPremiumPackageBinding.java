/*
 * Wraps the item_shimmer_premium_package layout and holds its CardView root and the one ImageView
 * inside it. Both inflate overloads inflate the layout and hand the root to bind. bind looks the
 * image view up, so an instance exists only once that view has been found. A caller that already
 * has an inflated view can call bind directly.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ItemShimmerPremiumPackageBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so bind is the only way in, and it calls this only after the lookup returned a
   * non-null view.
   */
  private ItemShimmerPremiumPackageBinding(@NonNull CardView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerPremiumPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerPremiumPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout parameters.
    // Attaching is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_shimmer_premium_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerPremiumPackageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.image_view;
      ImageView imageView = ChildViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemShimmerPremiumPackageBinding((CardView) rootView, imageView);
    }
    // Reached only through break, with id still holding the id of the lookup that returned null.
    // getResourceName turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
