/*
 * Exposes the seven children of R.layout.view_instagram_choice3 under a LinearLayout root: four
 * images and three texts. inflate creates the tree from that layout and passes its root to bind.
 * bind resolves the children in field order and, only when all are present, passes them to the
 * private constructor, leaving a binding whose references never change.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the view_instagram_choice3 layout. bind throws naming the first view it does not find. */
public final class ViewInstagramChoice3Binding implements ViewBinding {
  /**
   * This is the exact view bind was given; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCard;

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

  /**
   * Only bind calls this constructor, so every argument has already been checked for null.
   */
  private ViewInstagramChoice3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard, @NonNull ImageView ivLogo, @NonNull ImageView ivQuoteIcon, @NonNull ImageView ivSmallProductItem, @NonNull TextView tvAuthor, @NonNull TextView tvQuote, @NonNull TextView tvTitleItem) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivLogo = ivLogo;
    this.ivQuoteIcon = ivQuoteIcon;
    this.ivSmallProductItem = ivSmallProductItem;
    this.tvAuthor = tvAuthor;
    this.tvQuote = tvQuote;
    this.tvTitleItem = tvTitleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstagramChoice3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstagramChoice3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation makes root the new view itself; with attachToRoot true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.view_instagram_choice3, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstagramChoice3Binding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id unchanged, so later lookups never run and never
    // overwrite it.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ChildViewFinder.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_quote_icon;
      ImageView ivQuoteIcon = ChildViewFinder.findChildViewById(rootView, id);
      if (ivQuoteIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_product_item;
      ImageView ivSmallProductItem = ChildViewFinder.findChildViewById(rootView, id);
      if (ivSmallProductItem == null) {
        break missingId;
      }

      // Ids here mix camel case and underscores, while field names are always camel case: tvAuthor
      // keeps its spelling and tv_quote becomes tvQuote.
      id = R.id.tvAuthor;
      TextView tvAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = ChildViewFinder.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tv_title_item;
      TextView tvTitleItem = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after all seven lookups
      // have passed.
      return new ViewInstagramChoice3Binding((LinearLayout) rootView, ivCard, ivLogo, ivQuoteIcon, ivSmallProductItem, tvAuthor, tvQuote, tvTitleItem);
    }
    // Example: if iv_quote_icon is absent, iv_card and ivLogo have already been found, id equals
    // R.id.iv_quote_icon, and the message names package:id/iv_quote_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
