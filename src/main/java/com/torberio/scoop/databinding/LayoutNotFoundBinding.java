/*
 * Inflates or wraps the layout_not_found view tree and keeps typed references to its LinearLayout
 * root and its tvTitleNotFound text view. Both inflate overloads end in bind. bind looks the text
 * view up under the root by id and throws a NullPointerException naming the resource when the view
 * is absent, so a built binding never holds a null view.
 */
package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

/** Views of the layout_not_found layout, included by the screens that bind it. */
public final class LayoutNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleNotFound;

  private LayoutNotFoundBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitleNotFound) {
    this.rootView = rootView;
    this.tvTitleNotFound = tvTitleNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params; the addView below
    // does the attaching, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.layout_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotFoundBinding bind(@NonNull View rootView) {
    int id = ViewIds.tvTitleNotFound;
    TextView tvTitleNotFound = ChildViewFinder.findChildViewById(rootView, id);
    if (tvTitleNotFound == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root throws
    // ClassCastException here.
    return new LayoutNotFoundBinding((LinearLayout) rootView, tvTitleNotFound);
  }
}
