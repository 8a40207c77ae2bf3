/*
 * Wraps the newsletter sign-up layout in a typed holder. `inflate` builds the view tree from the
 * layout resource and passes its root to `bind`, which looks up each required child by ID and
 * hands them all to the private constructor. Every public field is final and set once, so a
 * binding keeps referring to the same views for its whole life. The included loading view is
 * exposed as its own `LayoutLoadingBinding` rather than as a raw View. A missing child makes
 * `bind` throw instead of returning a partly filled object.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityNewsLetterBinding {
  /**
   * Kept private and returned through `getRoot`, so callers get the root typed as
   * CoordinatorLayout, the same type `bind` casts it to.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final Button btnSubscription;

  public final ImageView imageView1;

  public final TextInputEditText tieEmail;

  public final TextInputLayout tilEmail;

  public final Toolbar toolbar;

  public final TextView tvDescNewsletter;

  public final TextView tvTitleNewsletter;

  /**
   * Nested binding built from the child view found under the `viewLoading` ID, not the raw child
   * view itself.
   */
  public final LayoutLoadingBinding viewLoading;

  private ActivityNewsLetterBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, Button btnSubscription, ImageView imageView1,
      TextInputEditText tieEmail, TextInputLayout tilEmail,
      Toolbar toolbar, TextView tvDescNewsletter,
      TextView tvTitleNewsletter, LayoutLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSubscription = btnSubscription;
    this.imageView1 = imageView1;
    this.tieEmail = tieEmail;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.tvDescNewsletter = tvDescNewsletter;
    this.tvTitleNewsletter = tvTitleNewsletter;
    this.viewLoading = viewLoading;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated detached and the caller must place it in a hierarchy.
   */
  public static ActivityNewsLetterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewsLetterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so `bind`
    // always receives the inflated layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_news_letter, parent, false);
    // When `attachToParent` is true, `parent` must be non-null or `addView` throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewsLetterBinding bind(View rootView) {
    // Reassigned before every lookup, so when a lookup fails it still holds the ID of the view
    // that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and lands on the
    // exception code after it. Views are checked in field order, so only the first missing one is
    // reported.
    missingId: {
      id = ViewIds.appBar;
      // Only a null result counts as missing. A view that exists under this ID but has another
      // type fails the cast with ClassCastException instead.
      AppBarLayout appBar = (AppBarLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btnSubscription;
      Button btnSubscription = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = ViewIds.imageView1;
      ImageView imageView1 = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.tieEmail;
      TextInputEditText tieEmail = (TextInputEditText) ChildViewFinder.findChildViewById(rootView, id);
      if (tieEmail == null) {
        break missingId;
      }

      id = ViewIds.tilEmail;
      TextInputLayout tilEmail = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_desc_newsletter;
      TextView tvDescNewsletter = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDescNewsletter == null) {
        break missingId;
      }

      id = ViewIds.tv_title_newsletter;
      TextView tvTitleNewsletter = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleNewsletter == null) {
        break missingId;
      }

      id = ViewIds.viewLoading;
      View viewLoading = ChildViewFinder.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The included view is checked here only for presence, then passed to
      // `LayoutLoadingBinding.bind` to build the nested binding.
      LayoutLoadingBinding binding_viewLoading = LayoutLoadingBinding.bind(viewLoading);

      // The root is cast only after every child has been found. A root of the wrong type therefore
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityNewsLetterBinding((CoordinatorLayout) rootView, appBar, btnSubscription,
          imageView1, tieEmail, tilEmail, toolbar, tvDescNewsletter, tvTitleNewsletter,
          binding_viewLoading);
    }
    // Reached only through a `break`, so `id` is set. `getResourceName` turns the number into a
    // readable resource name such as `package:id/toolbar` for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
