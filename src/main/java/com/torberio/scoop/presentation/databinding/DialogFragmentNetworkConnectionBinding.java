/*
 * Binds R.layout.dialog_fragment_network_connection, whose only required child is btn_reload under
 * a LinearLayout root. inflate builds the tree and hands it to bind, which returns a binding as
 * soon as that button is found.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_fragment_network_connection layout. bind throws naming the first view it does not find. */
public final class DialogFragmentNetworkConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReload;

  private DialogFragmentNetworkConnectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnReload) {
    this.rootView = rootView;
    this.btnReload = btnReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning root rather than parent; attaching, when requested, goes
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_network_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNetworkConnectionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, btn_reload is the only id the exception can ever name.
    missingId: {
      id = R.id.btn_reload;
      Button btnReload = ChildViewFinder.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout or this cast throws ClassCastException.
      return new DialogFragmentNetworkConnectionBinding((LinearLayout) rootView, btnReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
