/*
 * Wraps an onboarding slide layout whose root is a single ImageView. Inflating hands the root to
 * bind, which does no child lookups; ivSlide is the root view itself, so it and getRoot return the
 * same object.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemOnboardingLibraryBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, so setting an image here changes the whole item.
   */
  @NonNull
  public final ImageView ivSlide;

  private ItemOnboardingLibraryBinding(@NonNull ImageView rootView, @NonNull ImageView ivSlide) {
    this.rootView = rootView;
    this.ivSlide = ivSlide;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and only when attachToParent
    // is true.
    View root = inflater.inflate(LayoutRes.item_onboarding_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message "rootView" on a null root, and ClassCastException
   * below if the root is not an ImageView.
   */
  @NonNull
  public static ItemOnboardingLibraryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivSlide = (ImageView) rootView;

    return new ItemOnboardingLibraryBinding((ImageView) rootView, ivSlide);
  }
}
