/*
 * The inflate overloads inflate activity_checkout_success unattached and pass its root to bind.
 * Bind needs two buttons, btn_home and btn_history, and builds the binding only when both are
 * found. A missing button ends in a NullPointerException that names it. A non-LinearLayout root
 * fails the cast in bind.
 */
package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Typed references to the views of layout activity_checkout_success. */
public final class ActivityCheckoutSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final AppCompatButton btnHistory;

  private ActivityCheckoutSuccessBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnHome, @NonNull AppCompatButton btnHistory) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnHistory = btnHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so the returned root is the layout's own. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_checkout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id not found under rootView. */
  @NonNull
  public static ActivityCheckoutSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_home is looked up before btn_history, so if both are missing the message names
      // btn_home.
      id = R.id.btn_home;
      AppCompatButton btnHome = ChildViewFinder.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // Reached only if btn_home was found, so a break here means btn_history alone is absent.
      id = R.id.btn_history;
      AppCompatButton btnHistory = ChildViewFinder.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // Both lookups succeeded, so both fields the constructor stores are non-null.
      return new ActivityCheckoutSuccessBinding((LinearLayout) rootView, btnHome, btnHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
