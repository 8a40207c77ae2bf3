/*
 * Wraps the section placeholder layout, whose only exposed view is its ConstraintLayout root.
 * Inflating hands the root to bind, which does no child lookups and only checks that it got a view
 * and that the view is a ConstraintLayout.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDiscoverSectionPlaceholderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDiscoverSectionPlaceholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverSectionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverSectionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that container without
    // attaching it; attaching happens below only on request.
    View root = inflater.inflate(LayoutRes.item_discover_section_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the bindings with children, there is no id to report, so the only failures are a null
   * root, which throws NullPointerException with the message "rootView", and a root of another
   * type, which fails the cast.
   */
  @NonNull
  public static ItemDiscoverSectionPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDiscoverSectionPlaceholderBinding((ConstraintLayout) rootView);
  }
}
