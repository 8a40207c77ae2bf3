/*
 * Both inflate overloads inflate activity_checkout without attaching it and pass the root to bind.
 * Bind looks up six views by id and hands them to the private constructor, so a binding exists
 * only when every view is present. The fields are final and set once, and getRoot returns the root
 * that bind cast to LinearLayout. A layout whose root is another type fails that cast with
 * ClassCastException.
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

/** Typed references to the views of layout activity_checkout. */
public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOfferDuration;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Private, so instances come only from bind, directly or through inflate.
   */
  private ActivityCheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOfferName, @NonNull TextView tvOfferDuration, @NonNull TextView tvPrice, @NonNull TextView tvReferralCode, @NonNull AppCompatButton btnPay, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.tvOfferName = tvOfferName;
    this.tvOfferDuration = tvOfferDuration;
    this.tvPrice = tvPrice;
    this.tvReferralCode = tvReferralCode;
    this.btnPay = btnPay;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so the inflater returns the layout's
    // own root rather than parent, and that root is what bind expects. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id not found under rootView. */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the single throw below. Because id is assigned before each
    // lookup, it still holds the id of the view that was missing.
    missingId: {
      id = R.id.tv_offer_name;
      TextView tvOfferName = ChildViewFinder.findChildViewById(rootView, id);
      if (tvOfferName == null) {
        break missingId;
      }

      id = R.id.tv_offer_duration;
      TextView tvOfferDuration = ChildViewFinder.findChildViewById(rootView, id);
      if (tvOfferDuration == null) {
        break missingId;
      }

      // Example: if tv_offer_name and tv_offer_duration are found but tv_price is not, the break
      // leaves id equal to R.id.tv_price. The lookups for tv_referral_code onward never run.
      id = R.id.tv_price;
      TextView tvPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_referral_code;
      TextView tvReferralCode = ChildViewFinder.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ChildViewFinder.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityCheckoutBinding((LinearLayout) rootView, tvOfferName, tvOfferDuration, tvPrice, tvReferralCode, btnPay, loadingView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
