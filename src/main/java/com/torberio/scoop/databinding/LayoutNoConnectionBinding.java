/*
 * Inflate funnels into bind, which needs the single btnRetryConnection view, taking its ids from
 * LayoutIds and ViewIds rather than R. With only one view, bind throws at once when the lookup
 * fails, instead of using a labeled block. The root is cast to LinearLayout, so another root type
 * throws ClassCastException.
 */
package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

/** Views of the layout_no_connection layout, included by the screens that bind it. */
public final class LayoutNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetryConnection;

  private LayoutNoConnectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetryConnection) {
    this.rootView = rootView;
    this.btnRetryConnection = btnRetryConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root. A true attachToParent with a null
    // parent throws NullPointerException in addView.
    View root = inflater.inflate(LayoutIds.layout_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoConnectionBinding bind(@NonNull View rootView) {
    // Kept in a local so the error message can name the id that was not found.
    int id = ViewIds.btnRetryConnection;
    Button btnRetryConnection = ChildViewFinder.findChildViewById(rootView, id);
    if (btnRetryConnection == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The button was found, so the binding can be built. The cast assumes the inflated layout's
    // root is a LinearLayout.
    return new LayoutNoConnectionBinding((LinearLayout) rootView, btnRetryConnection);
  }
}
