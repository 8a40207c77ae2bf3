/*
 * Wraps the item_wheel_text layout, whose root is itself the single TextView exposed as tvLabel.
 * The inflate overloads build the view and hand it to bind. bind has no children to look up, so it
 * only checks for null and casts.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemWheelTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  private ItemWheelTextBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWheelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_wheel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWheelTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps both fields non-null. There
    // is no view ID to report, so the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and rootView are the same object. A root that is not a TextView fails here with
    // ClassCastException.
    TextView tvLabel = (TextView) rootView;

    return new ItemWheelTextBinding((TextView) rootView, tvLabel);
  }
}
