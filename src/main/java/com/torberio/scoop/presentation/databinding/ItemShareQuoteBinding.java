/*
 * Holds typed references to the views of the item_share_quote layout, whose root is a ViewFlipper.
 * The inflate overloads build the view tree from that layout and pass it to bind. bind looks up
 * three image children by ID and throws a NullPointerException naming the first one it cannot
 * find. The root is stored twice, as the private rootView returned by getRoot and as the public
 * viewFlipper field, so both refer to one object.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemShareQuoteBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView ivBlurred;

  @NonNull
  public final ShapeableImageView ivCard;

  @NonNull
  public final ShapeableImageView ivSticker;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ItemShareQuoteBinding(@NonNull ViewFlipper rootView, @NonNull ImageView ivBlurred,
      @NonNull ShapeableImageView ivCard, @NonNull ShapeableImageView ivSticker,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivBlurred = ivBlurred;
    this.ivCard = ivCard;
    this.ivSticker = ivSticker;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes can produce layout parameters for
    // it. Attaching is always left to the addView call below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes.item_share_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareQuoteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.iv_blurred;
      ImageView ivBlurred = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBlurred == null) {
        break missingId;
      }

      id = ViewIds.iv_card;
      ShapeableImageView ivCard = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = ViewIds.iv_sticker;
      ShapeableImageView ivSticker = ChildViewFinder.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // The root itself is the flipper, so this field aliases rootView. A root of any other type
      // throws ClassCastException here, after all three children were found.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new ItemShareQuoteBinding((ViewFlipper) rootView, ivBlurred, ivCard, ivSticker,
          viewFlipper);
    }
    // This line is reached only through a break, with id still set to the view that was not found.
    // For example, if iv_blurred exists but iv_card does not, id holds ViewIds.iv_card when the
    // block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
