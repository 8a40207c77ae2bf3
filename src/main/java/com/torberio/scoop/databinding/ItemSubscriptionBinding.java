/*
 * Holds the views of the item_subscription layout: a ConstraintLayout root, a MaterialCardView, an
 * ImageView and six TextViews. inflate builds the view tree and passes its root to bind. bind
 * fetches each child by id in a fixed order and builds the binding only if every lookup succeeds.
 * The first lookup that returns null aborts the rest with a NullPointerException that names the
 * missing id, so callers either get every field non-null or no binding at all.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class ItemSubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Card found under ViewIds.containerOrderStatus; it is the first view bind checks.
   */
  @NonNull
  public final MaterialCardView containerOrderStatus;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubscriptionStatus;

  @NonNull
  public final TextView tvSubscriptionTitle;

  @NonNull
  public final TextView tvUpTo;

  /**
   * Takes every view already resolved by bind; nothing here checks for null, so the non-null
   * guarantee rests on bind's checks.
   */
  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView containerOrderStatus, @NonNull ImageView imageView1,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView tvDuration,
      @NonNull TextView tvSubscriptionStatus, @NonNull TextView tvSubscriptionTitle,
      @NonNull TextView tvUpTo) {
    this.rootView = rootView;
    this.containerOrderStatus = containerOrderStatus;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvDuration = tvDuration;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
    this.tvUpTo = tvUpTo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching to the addView call below, which runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Lookups run in field order. For example, if containerOrderStatus is found but imageView1 is
    // missing, the break leaves id at ViewIds.imageView1, the six text views are never looked up,
    // and the error names imageView1.
    missingId: {
      id = ViewIds.containerOrderStatus;
      MaterialCardView containerOrderStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (containerOrderStatus == null) {
        break missingId;
      }

      id = ViewIds.imageView1;
      ImageView imageView1 = ChildViewFinder.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.textView1;
      TextView textView1 = ChildViewFinder.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.textView2;
      TextView textView2 = ChildViewFinder.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.tvDuration;
      TextView tvDuration = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionStatus;
      TextView tvSubscriptionStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUpTo;
      TextView tvUpTo = ChildViewFinder.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views. The cast needs the inflated root to be
      // a ConstraintLayout, otherwise it throws ClassCastException.
      return new ItemSubscriptionBinding((ConstraintLayout) rootView, containerOrderStatus,
          imageView1, textView1, textView2, tvDuration, tvSubscriptionStatus, tvSubscriptionTitle,
          tvUpTo);
    }
    // id is the value set just before the failing lookup, so the message names that view's
    // resource rather than a generic one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
