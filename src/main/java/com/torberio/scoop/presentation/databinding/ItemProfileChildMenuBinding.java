/*
 * Wraps a child menu item layout whose root is a single TextView. Inflating hands the root to
 * bind, which does no child lookups; tvTitle is the root view itself, so it and getRoot return the
 * same object.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemProfileChildMenuBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; setting its text changes the whole item.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemProfileChildMenuBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileChildMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileChildMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and only when requested.
    View root = inflater.inflate(LayoutRes.item_profile_child_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message "rootView" on a null root, and ClassCastException
   * at the cast if the root is not a TextView.
   */
  @NonNull
  public static ItemProfileChildMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTitle = (TextView) rootView;

    return new ItemProfileChildMenuBinding((TextView) rootView, tvTitle);
  }
}
