/*
 * Holds typed references to the two text views of the layout_custom_snackbar layout under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind looks up the
 * action text, then the message text, and throws a NullPointerException naming the first one
 * missing. It casts the root only after both are found.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutCustomSnackbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSnackbarAction;

  @NonNull
  public final TextView tvSnackbarMessage;

  private LayoutCustomSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSnackbarAction, @NonNull TextView tvSnackbarMessage) {
    this.rootView = rootView;
    this.tvSnackbarAction = tvSnackbarAction;
    this.tvSnackbarMessage = tvSnackbarMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds a detached view, with no parent to shape its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(LayoutRes.layout_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.tv_snackbar_action;
      TextView tvSnackbarAction = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSnackbarAction == null) {
        break missingId;
      }

      id = ViewIds.tv_snackbar_message;
      TextView tvSnackbarMessage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSnackbarMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, only after both text
      // views were found.
      return new LayoutCustomSnackbarBinding((LinearLayout) rootView, tvSnackbarAction,
          tvSnackbarMessage);
    }
    // If tv_snackbar_action is absent, the check on it breaks out first, so the message names it
    // even when tv_snackbar_message is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
