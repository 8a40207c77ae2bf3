/*
 * Binds the dialog_wheel_date layout, rooted at a LinearLayout, to five typed children, among them
 * a WheelDatePicker from the project's own uikit package. Both inflate overloads create the tree
 * and pass its root to bind. bind looks up each required id in turn, stops at the first miss and
 * throws with that id's resource name. On success, all fields are final and non-null.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.torberio.scoop.presentation.uikit.wheeldate.WheelDatePicker;

public final class DialogWheelDateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Found by id like the framework widgets. If the layout declares a different class at this id,
   * the implicit cast in bind fails.
   */
  @NonNull
  public final WheelDatePicker wheelDatePicker;

  /**
   * Private; bind is the sole caller and supplies only non-null, already-located views.
   */
  private DialogWheelDateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View view,
      @NonNull WheelDatePicker wheelDatePicker) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.view = view;
    this.wheelDatePicker = wheelDatePicker;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so the caller places the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(LayoutRes.dialog_wheel_date, parent, false);
    // parent is declared Nullable, yet it must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelDateBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, on the error path, it names the lookup that returned
    // null.
    int id;
    // Five lookups in declaration order; any null breaks straight to the throw, skipping the
    // constructor.
    missingId: {
      id = ViewIds.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = ViewIds.wheelDatePicker;
      // The generic return is cast to WheelDatePicker on assignment, so the id must belong to that
      // class or a subclass.
      WheelDatePicker wheelDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePicker == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogWheelDateBinding((LinearLayout) rootView, btnSave, tvDesc, tvTitle, view,
          wheelDatePicker);
    }
    // getResourceName gives the readable name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
