/*
 * Gives typed access to a CardView layout holding a divider, three images and three text views.
 * Both inflate overloads load the layout and pass its root to bind. bind checks the seven children
 * in declaration order and builds the binding only when all are present. The first absent id stops
 * the lookups and is reported by resource name in a NullPointerException. Instances can only come
 * from bind, because the constructor is private.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ViewInstagramChoice1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is declared as plain View, so any widget class with the divider id fits.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQuoteIcon;

  @NonNull
  public final ImageView ivSmallProductItem;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvTitleItem;

  private ViewInstagramChoice1Binding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQuoteIcon,
      @NonNull ImageView ivSmallProductItem, @NonNull TextView tvAuthor, @NonNull TextView tvQuote,
      @NonNull TextView tvTitleItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLogo = ivLogo;
    this.ivQuoteIcon = ivQuoteIcon;
    this.ivSmallProductItem = ivSmallProductItem;
    this.tvAuthor = tvAuthor;
    this.tvQuote = tvQuote;
    this.tvTitleItem = tvTitleItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstagramChoice1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstagramChoice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated CardView itself, with parent used only for layout params.
    // It is attached below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(LayoutRes.view_instagram_choice_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstagramChoice1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup, so a layout missing both this and a later id reports the
      // divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      // From here on the result is cast to ImageView or TextView, so a matching id on a view of
      // another class throws ClassCastException rather than reaching the missing-id path.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_quote_icon;
      ImageView ivQuoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_small_product_item;
      ImageView ivSmallProductItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallProductItem == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      // The three text lookups run last. If tv_author is missing, the four views already found are
      // dropped and the message names tv_author.
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_quote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = ViewIds.tv_title_item;
      TextView tvTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found. A different root class
      // throws ClassCastException here.
      return new ViewInstagramChoice1Binding((CardView) rootView, divider, ivLogo, ivQuoteIcon,
          ivSmallProductItem, tvAuthor, tvQuote, tvTitleItem);
    }
    // id is left at the lookup that returned null, and getResourceName converts it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
