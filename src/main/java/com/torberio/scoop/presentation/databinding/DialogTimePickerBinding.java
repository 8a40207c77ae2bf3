/*
 * Binds the dialog_time_picker layout to a TimePicker, a save text view and a plain view, under a
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind looks up
 * the three ids in order and either builds the binding or throws, naming the first missing one.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogTimePickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, once all three children and the root cast have succeeded.
   */
  private DialogTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimePicker timePicker, @NonNull TextView tvSave, @NonNull View view) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.tvSave = tvSave;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the view passed to bind is the layout root itself.
    View root = inflater.inflate(LayoutRes.dialog_time_picker, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error path can name it after a break.
    int id;
    // The three checks run in order; the first null skips the rest and the return.
    missingId: {
      id = ViewIds.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new DialogTimePickerBinding((ConstraintLayout) rootView, timePicker, tvSave, view);
    }
    // Turns the failing id into its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
