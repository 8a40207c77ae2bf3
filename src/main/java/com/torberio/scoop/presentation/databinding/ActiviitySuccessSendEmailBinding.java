/*
 * Holds typed references to the root ConstraintLayout of one layout resource and four of its child
 * views: a button, an image and two text views. Callers either call an inflate overload, which
 * inflates the layout and hands the result to bind, or pass an already inflated view straight to
 * bind. bind looks up every child by id in a fixed order. It then either builds the holder through
 * the private constructor or throws, naming the first id it could not find.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActiviitySuccessSendEmailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckEmail;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ActiviitySuccessSendEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckEmail, @NonNull ImageView imageView, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckEmail = btnCheckEmail;
    this.imageView = imageView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviitySuccessSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviitySuccessSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always passed as false, so the parent here only supplies layout params.
    // Attaching is done by the addView call below, which means attachToParent set to true with a
    // null parent fails at that call.
    View root = inflater.inflate(LayoutRes.activiity_success_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviitySuccessSendEmailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below while id still holds the id that failed. For example, if the button is found but
    // imageView is not, id equals ViewIds.imageView and the message names that resource.
    missingId: {
      id = ViewIds.btn_check_email;
      Button btnCheckEmail = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnCheckEmail == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even when all four children were found.
      return new ActiviitySuccessSendEmailBinding((ConstraintLayout) rootView, btnCheckEmail,
          imageView, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
