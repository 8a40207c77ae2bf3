/*
 * Holds typed references to the layout_custom_toast views: a RelativeLayout root, also exposed as
 * customToastContainer, and one message text child. bind casts the root, then finds
 * tv_toast_message by ID. It throws a NullPointerException with that view's resource name when the
 * child is absent. The inflate overloads create the tree and delegate to bind.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutCustomToastBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the private rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout customToastContainer;

  @NonNull
  public final TextView tvToastMessage;

  private LayoutCustomToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customToastContainer, @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.tvToastMessage = tvToastMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching is left to addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      RelativeLayout customToastContainer = (RelativeLayout) rootView;

      id = ViewIds.tv_toast_message;
      TextView tvToastMessage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      return new LayoutCustomToastBinding((RelativeLayout) rootView, customToastContainer,
          tvToastMessage);
    }
    // There is only one lookup, so id always holds tv_toast_message when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
