/*
 * Gives typed access to the dialog_validate_transaction_status layout: a Lottie animation view, an
 * action button, a close image button and two status text views inside a MaterialCardView root.
 * inflate builds the hierarchy and delegates to bind. bind resolves each child by id in order and
 * throws, naming the first missing id, so a returned binding always has all five children.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class DialogValidateTransactionStatusBinding {
  /**
   * The root is a MaterialCardView, so getRoot gives callers the card itself with its
   * card-specific API.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final Button btnAction;

  /**
   * Typed ImageButton here, while the highlight binding's field of the same name is an ImageView,
   * so code shared between the two cannot treat ivClose as one type.
   */
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final TextView tvDescPaymentStatus;

  @NonNull
  public final TextView tvPaymentStatus;

  private DialogValidateTransactionStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView animateView, @NonNull Button btnAction,
      @NonNull ImageButton ivClose, @NonNull TextView tvDescPaymentStatus,
      @NonNull TextView tvPaymentStatus) {
    this.rootView = rootView;
    this.animateView = animateView;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.tvDescPaymentStatus = tvDescPaymentStatus;
    this.tvPaymentStatus = tvPaymentStatus;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValidateTransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidateTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_validate_transaction_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValidateTransactionStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    // Checks run animateView first and tvPaymentStatus last; if btnAction and ivClose are both
    // missing, btnAction is reported.
    missingId: {
      id = ViewIds.animateView;
      LottieAnimationView animateView = ChildViewFinder.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      id = ViewIds.btnAction;
      Button btnAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageButton ivClose = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvDescPaymentStatus;
      TextView tvDescPaymentStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDescPaymentStatus == null) {
        break missingId;
      }

      id = ViewIds.tvPaymentStatus;
      TextView tvPaymentStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type makes this cast throw
      // ClassCastException.
      return new DialogValidateTransactionStatusBinding((MaterialCardView) rootView, animateView,
          btnAction, ivClose, tvDescPaymentStatus, tvPaymentStatus);
    }
    // The message carries the id's package:type/entry name so the absent view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
