/*
 * The inflate overloads inflate activity_checkout_validation unattached and pass its root to bind.
 * Bind looks up two text views, a Lottie loading view and a home button, then builds the binding.
 * The first id that cannot be found ends the lookups, and its resource name goes into a
 * NullPointerException. The root is cast to LinearLayout, so a layout with another root type
 * throws ClassCastException instead.
 */
package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Typed references to the views of layout activity_checkout_validation. */
public final class ActivityCheckoutValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final AppCompatButton btnHome;

  private ActivityCheckoutValidationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentStatus, @NonNull LottieAnimationView loadingView, @NonNull AppCompatButton btnHome) {
    this.rootView = rootView;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentStatus = tvPaymentStatus;
    this.loadingView = loadingView;
    this.btnHome = btnHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and added afterwards so bind sees the layout root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_checkout_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id not found under rootView. */
  @NonNull
  public static ActivityCheckoutValidationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error message: with tv_order_number and tv_payment_status both
      // missing, only tv_order_number is reported.
      id = R.id.tv_order_number;
      TextView tvOrderNumber = ChildViewFinder.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      // The loading_view id also appears in activity_checkout, but this lookup only searches the
      // rootView passed to this bind. So it finds the view of this layout.
      id = R.id.loading_view;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatButton btnHome = ChildViewFinder.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // All four lookups succeeded, so every stored field is non-null.
      return new ActivityCheckoutValidationBinding((LinearLayout) rootView, tvOrderNumber, tvPaymentStatus, loadingView, btnHome);
    }
    // id still holds the id from the failed step, which is why each step assigns it before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
