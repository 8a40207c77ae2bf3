/*
 * Maps the dialog_reading_reminder layout onto final typed fields: two AppCompatButtons, an image,
 * three text views and a plain view. bind looks up seven ids in turn and throws on the first that
 * is absent. Both inflate paths create the tree and then delegate to bind. getRoot hands back the
 * ConstraintLayout root.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogReadingReminderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFirst;

  @NonNull
  public final AppCompatButton btnSecond;

  @NonNull
  public final TextView btnThird;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and passes seven non-null children plus the cast root.
   */
  private DialogReadingReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFirst, @NonNull AppCompatButton btnSecond,
      @NonNull TextView btnThird, @NonNull ImageView image, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.image = image;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadingReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind needs for
    // its root cast.
    View root = inflater.inflate(LayoutRes.dialog_reading_reminder, parent, false);
    // Attaching needs a non-null parent; passing null with true ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadingReminderBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so the failing id is still available for the error message.
    int id;
    // Lookups run in declaration order. The first null skips the remaining checks and the
    // constructor, and jumps to the throw.
    missingId: {
      id = ViewIds.btn_first;
      AppCompatButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = ViewIds.btn_second;
      AppCompatButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = ViewIds.btn_third;
      // Only a TextView is required for this id, so the layout can use any TextView subclass at
      // this position.
      TextView btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even when every child exists.
      return new DialogReadingReminderBinding((ConstraintLayout) rootView, btnFirst, btnSecond,
          btnThird, image, tvDesc, tvTitle, view);
    }
    // Resolves the numeric id to its resource name for a readable error; only the first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
