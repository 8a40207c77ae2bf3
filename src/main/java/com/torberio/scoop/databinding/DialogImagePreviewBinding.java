/*
 * Binds the dialog_image_preview layout, a LinearLayout root holding one TouchImageView, and
 * throws from bind if that image view cannot be found by its id.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.ortiz.touchview.TouchImageView;

public final class DialogImagePreviewBinding {
  /**
   * Unlike most of the other bindings, the root is a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView ivPictureDialog;

  private DialogImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView ivPictureDialog) {
    this.rootView = rootView;
    this.ivPictureDialog = ivPictureDialog;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_image_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; inflation itself never attaches, so
      // this call is the only attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the null check leave with id still set, so the error below can name
    // the view that was not found.
    missingId: {
      id = ViewIds.ivPictureDialog;
      TouchImageView ivPictureDialog = ChildViewFinder.findChildViewById(rootView, id);
      if (ivPictureDialog == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new DialogImagePreviewBinding((LinearLayout) rootView, ivPictureDialog);
    }
    // getResourceName converts the id to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
